package unnamed;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INProfiles;

/**
 * Common screen of the messenger lists: an input with its action button, the list, a status line
 * and the floating button. Each screen shows the parts it uses and fills the list with labels of
 * its objects.
 */
abstract class MessengerListFragment<T> extends CallFragment {
    protected final ArrayList<T> items = new ArrayList<>();
    protected ArrayAdapter<String> adapter;
    protected EditText input;
    protected Button actionButton;
    protected ListView listView;
    protected TextView statusView;
    protected FloatingActionButton floatingButton;

    protected View inflateList(LayoutInflater inflater, ViewGroup container, int title, int listItemLayout) {
        getActivity().setTitle(title);
        View view = inflater.inflate(R.layout.fragment_messenger_list, container, false);
        this.input = view.findViewById(R.id.messenger_input);
        this.actionButton = view.findViewById(R.id.messenger_action);
        this.listView = view.findViewById(R.id.messenger_list);
        this.statusView = view.findViewById(R.id.messenger_status);
        this.floatingButton = view.findViewById(R.id.messenger_fab);
        this.adapter = new ArrayAdapter<>(getActivity(), listItemLayout, new ArrayList<>());
        this.listView.setAdapter(this.adapter);
        return view;
    }

    /** Hides the input row and its action button, for screens that only list. */
    protected void hideInput() {
        this.input.setVisibility(View.GONE);
        this.actionButton.setVisibility(View.GONE);
    }

    /**
     * A null list is a failed load: the status line says so and the list is left as it was. The
     * service answers some failures on its background queue, so this posts to the main thread.
     */
    protected void showItems(List<T> objects) {
        if (objects == null) {
            showStatus(R.string.messenger_load_failed);
            return;
        }
        this.listView.post(() -> {
            this.items.clear();
            this.items.addAll(objects);
            this.adapter.clear();
            for (T object : objects) {
                this.adapter.add(label(object));
            }
            this.statusView.setText(objects.isEmpty() ? R.string.messenger_empty : R.string.empty);
        });
    }

    protected void showStatus(int text) {
        this.statusView.post(() -> this.statusView.setText(text));
    }

    protected abstract String label(T object);

    protected static String contactLabel(INContact contact) {
        INProfiles profiles = contact.Profiles;
        if (profiles == null) {
            return String.valueOf(contact.ContactId);
        }
        return profiles.FirstName + " " + profiles.LastName + " (" + profiles.Email + ")";
    }

    protected static Bundle contactArguments(INContact contact) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("contact", contact);
        arguments.putParcelable("profiles", contact.Profiles);
        return arguments;
    }
}
