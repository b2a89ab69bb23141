/*
 * Builds the search result screen: it hides the text input and floating button, loads every
 * contact of the current application, keeps those whose label contains the query and shows them.
 * The filtering happens on the device after the full list arrives. A tap reuses
 * ContactsFragment.openProfile, so profile opening behaves the same from both lists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INContact;

/**
 * The contacts whose name or e-mail holds the "query" argument, ignoring case. A tap opens the
 * contact's profile.
 */
public class ContactSearchFragment extends MessengerListFragment<INContact> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, R.string.search, android.R.layout.simple_list_item_1);
        hideInput();
        this.floatingButton.setVisibility(View.GONE);
        // A missing argument yields an empty query, which every label contains, so all contacts
        // show. Lowering with Locale.ROOT matches the lowering of the labels in matching.
        final String query = getArguments().getString("query", "").trim().toLowerCase(Locale.ROOT);
        // position indexes items, so items must hold the contacts in the order the list shows
        // them.
        this.listView.setOnItemClickListener((parent, item, position, id) -> ContactsFragment.openProfile(this.items.get(position)));
        INCore.getInstance().getService().loadContacts(INCore.getInstance().getService().currentApplication,
                result -> showItems(matching((List<INContact>) result, query)));
        return view;
    }

    private List<INContact> matching(List<INContact> contacts, String query) {
        // A failed load stays null and is passed on to showItems as is.
        if (contacts == null) {
            return null;
        }
        List<INContact> found = new ArrayList<>();
        for (INContact contact : contacts) {
            // Matches on the same text the row shows: the query "ann" finds a label "Anna Lee".
            if (contactLabel(contact).toLowerCase(Locale.ROOT).contains(query)) {
                found.add(contact);
            }
        }
        return found;
    }

    @Override
    protected String label(INContact contact) {
        return contactLabel(contact);
    }
}
