/*
 * Builds the conversations screen: it hides the text input, loads the conversations of the current
 * application and shows each by its title. Both the first load and every onUpdateMessages call go
 * through loadConversations, so each update replaces the shown list with a fresh one. A tap passes
 * the conversation to openChat, and the floating button opens the new-chat screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.messenger.INFragmentManager;
import pro.melvilio.indoorssdk.model.INConversation;

/**
 * The conversations of the current application. A tap opens the chat, the floating button a new
 * chat. A new message on the profile socket reloads the list.
 */
public class ConversationsFragment extends MessengerListFragment<INConversation> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, R.string.conversations, android.R.layout.simple_list_item_1);
        // This screen has no search or typed action, only the list and floating button.
        hideInput();
        this.floatingButton.setOnClickListener(v -> INFragmentManager.replaceFragmentWithAnimation(INFragmentManager.FragmentType.TYPE_NEW_CHAT));
        this.listView.setOnItemClickListener((parent, item, position, id) -> openChat(this.items.get(position)));
        loadConversations();
        return view;
    }

    @Override
    public void onUpdateMessages() {
        loadConversations();
    }

    /**
     * The result is cast to a conversation list without a check.
     */
    private void loadConversations() {
        INCore.getInstance().getService().loadConversations(INCore.getInstance().getService().currentApplication,
                result -> showItems((List<INConversation>) result));
    }

    static void openChat(INConversation conversation) {
        Bundle arguments = new Bundle();
        // "conversation" is the key ChatFragment reads its conversation from, so both sides must
        // use the same key.
        arguments.putParcelable("conversation", conversation);
        INFragmentManager.replaceFragmentWithArguments(INFragmentManager.FragmentType.TYPE_CHAT, arguments);
    }

    @Override
    protected String label(INConversation conversation) {
        return conversation.Title;
    }
}
