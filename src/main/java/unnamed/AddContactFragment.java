package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.messenger.INFragmentManager;

/**
 * Adds the account with the typed e-mail as a contact, then returns to the contacts. An e-mail
 * that the server does not know leaves the screen open with a message.
 */
public class AddContactFragment extends MessengerListFragment<Object> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, R.string.add_contact, android.R.layout.simple_list_item_1);
        this.listView.setVisibility(View.GONE);
        this.floatingButton.setVisibility(View.GONE);
        this.input.setHint(R.string.email);
        this.actionButton.setText(R.string.add);
        this.actionButton.setOnClickListener(this::addContact);
        return view;
    }

    private void addContact(View view) {
        String email = this.input.getText().toString().trim();
        INCore.getInstance().getService().addContactByEmail(email, result -> {
            if (result == null) {
                showStatus(R.string.contact_not_found);
                return;
            }
            INFragmentManager.replaceFragmentWithArguments(INFragmentManager.FragmentType.TYPE_CONTACTS, null);
        });
    }

    @Override
    protected String label(Object object) {
        return String.valueOf(object);
    }
}
