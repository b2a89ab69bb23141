/*
 * Shows the score panel: a tap anywhere on it opens ViewMatchActivity, and its button asks the
 * hosting activity to close the panel through FragmentListener.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.ViewMatchActivity;

public class ScoreFragment extends Fragment {

    private static ScoreFragment fragment;

    FragmentListener mListener;
    public static ScoreFragment newInstance() {
        return new ScoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.score_fragment, container, false);

        // The root view is clickable as a whole, while the button below handles its own taps, so a
        // button tap does not open the match screen.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ViewMatchActivity.class);
            startActivity(intent);
        });

        Button button = view.findViewById(R.id.button);
        button.setOnClickListener(v -> {
            // mListener is set in onAttach, which runs before onCreateView, so it is already set
            // by the time the button can be tapped.
            mListener.onClickClose();
        });

        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The host activity must implement FragmentListener, or this cast throws
        // ClassCastException during attach.
        mListener = (FragmentListener) getActivity();
    }

    // -- FragmentListener --
    public interface FragmentListener {
        void onClickClose();
    }
}
