package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.model.INProfiles;
import pro.melvilio.indoorssdk.services.INService;

/**
 * The messages of the conversation given in the "conversation" argument, each under its sender's
 * name, and a field to send a new one. A new message on the profile socket reloads the messages.
 */
public class ChatFragment extends MessengerListFragment<INMessage> {
    private INConversation conversation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, R.string.chat, android.R.layout.simple_list_item_1);
        this.conversation = getArguments().getParcelable("conversation");
        getActivity().setTitle(this.conversation.Title);
        this.floatingButton.setVisibility(View.GONE);
        this.input.setHint(R.string.message);
        this.actionButton.setText(R.string.send);
        this.actionButton.setOnClickListener(this::sendMessage);
        loadMessages();
        return view;
    }

    @Override
    public void onUpdateMessages() {
        loadMessages();
    }

    private void loadMessages() {
        INCore.getInstance().getService().loadMessages(this.conversation, result -> showItems((List<INMessage>) result));
    }

    /** An empty text is not sent. A sent message is added to the list, and the field is cleared. */
    private void sendMessage(View view) {
        String text = this.input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        INCore.getInstance().getService().sendMessage(text, this.conversation, result -> {
            if (result == null) {
                showStatus(R.string.messenger_send_failed);
                return;
            }
            this.input.setText("");
            this.items.add((INMessage) result);
            this.adapter.add(label((INMessage) result));
        });
    }

    /**
     * The sender is the signed-in profile or one of the profiles that the contacts and
     * conversations loads gathered; otherwise its account id shows.
     */
    @Override
    protected String label(INMessage message) {
        INService service = INCore.getInstance().getService();
        String sender = String.valueOf(message.AccountId);
        if (service.currentProfile != null && service.currentProfile.Id == message.AccountId) {
            sender = service.currentProfile.FirstName + " " + service.currentProfile.LastName;
        } else if (service.currentApplication != null && service.currentApplication.Profiles != null) {
            for (INProfiles profile : service.currentApplication.Profiles) {
                if (profile.Id == message.AccountId) {
                    sender = profile.FirstName + " " + profile.LastName;
                    break;
                }
            }
        }
        return sender + ": " + message.Message;
    }
}
