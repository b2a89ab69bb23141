/*
 * Builds the contacts screen: it loads the contacts of the current application into the list and
 * wires three actions. The action button moves to the search screen with the typed text as its
 * "query" argument, the floating button moves to the add-contact screen, and a tap on a row opens
 * that contact's profile. Each action replaces this fragment through INFragmentManager rather than
 * changing the list in place.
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
import pro.melvilio.indoorssdk.model.INContact;

/**
 * The contacts of the current application. A tap opens the contact's profile, the search field
 * searches them, and the floating button adds a contact by e-mail.
 */
public class ContactsFragment extends MessengerListFragment<INContact> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, R.string.contacts, android.R.layout.simple_list_item_1);
        this.input.setHint(R.string.search_contacts);
        this.actionButton.setText(R.string.search);
        this.actionButton.setOnClickListener(v -> {
            Bundle arguments = new Bundle();
            // Passed untrimmed; ContactSearchFragment trims and lowercases it before matching.
            arguments.putString("query", this.input.getText().toString());
            INFragmentManager.replaceFragmentWithArguments(INFragmentManager.FragmentType.TYPE_CONTACT_SEARCH, arguments);
        });
        this.floatingButton.setOnClickListener(v -> INFragmentManager.replaceFragmentWithAnimation(INFragmentManager.FragmentType.TYPE_ADD_CONTACT));
        // position indexes items, so items must follow the order of the shown rows.
        this.listView.setOnItemClickListener((parent, item, position, id) -> openProfile(this.items.get(position)));
        // The loader's result is cast to a contact list without a check.
        INCore.getInstance().getService().loadContacts(INCore.getInstance().getService().currentApplication,
                result -> showItems((List<INContact>) result));
        return view;
    }

    /**
     * Package-private static so ContactSearchFragment opens profiles the same way; the arguments
     * come from contactArguments.
     */
    static void openProfile(INContact contact) {
        INFragmentManager.replaceFragmentWithArguments(INFragmentManager.FragmentType.TYPE_CONTACT_PROFILE, contactArguments(contact));
    }

    @Override
    protected String label(INContact contact) {
        return contactLabel(contact);
    }
}
