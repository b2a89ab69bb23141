/*
 * Screen that lets the user tick contacts and enter a title, then creates a conversation from them
 * and opens it. onCreateView reuses the shared list layout in multi-choice mode and loads the
 * contacts asynchronously. The create button runs createConversation, which gathers the ticked
 * rows and checks them. On success it passes the new conversation to
 * ConversationsFragment.openChat.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INConversation;

/**
 * Creates a conversation with a title and the contacts ticked in the list, then opens its chat.
 */
public class NewChatFragment extends MessengerListFragment<INContact> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, R.string.new_chat, android.R.layout.simple_list_item_multiple_choice);
        // Multiple choice mode is what makes getCheckedItemPositions report the ticked rows that
        // createConversation reads.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.floatingButton.setVisibility(View.GONE);
        this.input.setHint(R.string.conversation_title);
        this.actionButton.setText(R.string.create);
        this.actionButton.setOnClickListener(this::createConversation);
        // Contacts of the current application are loaded asynchronously, and the result is cast to
        // a contact list.
        INCore.getInstance().getService().loadContacts(INCore.getInstance().getService().currentApplication,
                result -> showItems((List<INContact>) result));
        return view;
    }

    /** Needs a title and at least one ticked contact. */
    private void createConversation(View view) {
        // Trimming makes a title of only spaces count as empty.
        String title = this.input.getText().toString().trim();
        ArrayList<INContact> contacts = new ArrayList<>();
        SparseBooleanArray checked = this.listView.getCheckedItemPositions();
        for (int i = 0; i < this.items.size(); i++) {
            // Unticked and never-touched positions read false.
            if (checked.get(i)) {
                contacts.add(this.items.get(i));
            }
        }
        if (title.isEmpty() || contacts.isEmpty()) {
            showStatus(R.string.new_chat_incomplete);
            return;
        }
        INCore.getInstance().getService().createConversation(title, contacts, result -> {
            // A null result is treated as a failed creation and shown as a status.
            if (result == null) {
                showStatus(R.string.messenger_send_failed);
                return;
            }
            ConversationsFragment.openChat((INConversation) result);
        });
    }

    @Override
    protected String label(INContact contact) {
        return contactLabel(contact);
    }
}
