/*
 * Fragment that inflates a ticket history layout and keeps a handle to its no-history text view.
 * It has no presenter and no stored strings, only a state number in its arguments.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pro.melvilio.stadiumsandroidv2.R;

public class ViewFragmentProfileTicketHistory extends Fragment{
    private static final String TAG = "ViewFragmentProfileTicketHistory";
    TextView noHistory;

    /**
     * iState is stored in the bundle under "state", so getInt("state") later returns it.
     */
    public static ViewFragmentProfileTicketHistory newInstance(int iState)
    {
        // Uses the same "state" key as the factories of the other profile fragments.
        ViewFragmentProfileTicketHistory fragment = new ViewFragmentProfileTicketHistory();
        Bundle bundle = new Bundle();
        bundle.putInt("state", iState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            savedInstanceState = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_ticket_history, container, false);
        findUI(view);
        // Arguments are never null here because newInstance always sets a bundle holding "state".
        Log.d(TAG, "onCreateView: vot takoj bundle: " + getArguments().getInt("state"));
        setData(getArguments().getInt("state"));
        return view;
    }

    private void findUI(View view) {
        // The text view is only looked up here, and setData leaves it as the layout defines it.
        noHistory = view.findViewById(R.id.lackOfTicketHistory);

    }


    private void setData(int iState)
    {

    }
}
