/*
 * Fragment with two editable text fields, a card number and a valid-thru value, that shows stored
 * strings and passes the save click to a presenter. newInstance packs both strings and a state
 * number into the arguments and sets the presenter field. onCreate reads the strings back from
 * saved state or, on first creation, from the arguments. onCreateView then fills both fields and
 * wires the save button.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import pro.melvilio.stadiumsandroidv2.R;

public class ViewFragmentProfileRequisites extends Fragment {
    private static final String TAG = "ViewFragmentProfileFanId";
    EditText cardNumber;
    EditText validThru;
    Button saveButton;
    /**
     * Set by newInstance on this instance, and by ProfileActivity on a fragment the system
     * restored.
     */
    IContractProfile.Presenter presenter;
    String upperValueString;
    String lowerValueString;

    public static ViewFragmentProfileRequisites newInstance(int iState,
                                                            String upperString,
                                                            String lowerString,
                                                            IContractProfile.Presenter presenter) {
        ViewFragmentProfileRequisites fragment = new ViewFragmentProfileRequisites();
        Bundle bundle = new Bundle();
        Log.d(TAG, "newInstance: PROVERYAEM UPPERSTRING iSTATE: " + upperString + " " + iState);
        // Held only as a field on this instance, not in the bundle, so it does not survive through
        // the arguments.
        fragment.presenter = presenter;
        // upperString goes to the card number field and lowerString to the valid-thru field,
        // through the keys read back in onCreate.
        bundle.putString("upperString", upperString);
        bundle.putString("lowerString", lowerString);
        bundle.putInt("state", iState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: CHTO RANSHE ETO ILI TO?");
        // Saved state takes priority over the arguments, and both keys are read from whichever
        // bundle is used. A missing key leaves its field empty.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();
        if (savedInstanceState != null){
            upperValueString = savedInstanceState.getString("upperString");
            lowerValueString = savedInstanceState.getString("lowerString");
            Log.d(TAG, "onCreate: XAXA, DALO!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_requisites, container, false);
        findUI(view);
        Log.d(TAG, "onCreateView: vot takoj bundle: " + getArguments().getInt("state"));
        // getInt gives 0 if state is absent; setData only logs the value and sets hints.
        setData(getArguments().getInt("state"));
        return view;
    }

    private void findUI(View view) {

        // Get a handle on the EditText.
        cardNumber = (EditText) view.findViewById(R.id.cardNumTvValue);
        validThru = (EditText) view.findViewById(R.id.validTvValue);
        cardNumber.setText(upperValueString);
        validThru.setText(lowerValueString);

        saveButton = view.findViewById(R.id.buttonSaveCredentials);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: ONCLICK SRABOLTALLLALASL123");
                //saving input data
                presenter.saveInputData();

            }
        });

    }

    private void setData(int iState) {

        Log.d(TAG, "setData: state: " + iState + upperValueString + " " + lowerValueString);
        // Hints show only while a field is empty, so prefilled values hide them.
        cardNumber.setHint(R.string.default_hint);
        validThru.setHint(R.string.default_hint);
    }
}
