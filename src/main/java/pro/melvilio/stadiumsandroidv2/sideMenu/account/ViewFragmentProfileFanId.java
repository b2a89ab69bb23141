/*
 * Fragment that shows one editable text value stored under the key fanId and hands the save click
 * to a presenter. newInstance puts the initial value and a state number in the arguments and sets
 * the presenter field directly. onCreate reads the value from saved state or the arguments.
 * onCreateView, which the lifecycle runs after onCreate, puts the value into the field and wires
 * the save button.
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

public class ViewFragmentProfileFanId extends Fragment{
    private static final String TAG = "ViewFragmentProfileFanId";
    EditText fanId;
    Button saveButton;
    /**
     * Set by newInstance on this instance, and by ProfileActivity on a fragment the system
     * restored.
     */
    IContractProfile.Presenter presenter;
    String fanIdValueString;

    public static ViewFragmentProfileFanId newInstance(int iState,
                                                       String upperString,
                                                       IContractProfile.Presenter presenter) {
        ViewFragmentProfileFanId fragment = new ViewFragmentProfileFanId();
        Bundle bundle = new Bundle();
        // The presenter is a plain field and not part of the bundle, so it exists only on this
        // instance.
        fragment.presenter = presenter;
        Log.d(TAG, "newInstance: PROVERYAEM UPPERSTRING iSTATE: " + upperString + " " + iState);
        bundle.putString("fanId", upperString);
        bundle.putInt("state", iState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: CHTO RANSHE ETO ILI TO?");
        // A non-null saved state takes priority, and only a fresh creation falls back to the
        // arguments from newInstance. A missing fanId key leaves the value null, so the field
        // starts empty.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
            Log.d(TAG, "onCreate: dalo li nam eto chto nibud: " + (savedInstanceState != null) + " " + savedInstanceState);
        }
        if (savedInstanceState != null){
            fanIdValueString = savedInstanceState.getString("fanId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_fanid, container, false);
        findUI(view);
        Log.d(TAG, "onCreateView: vot takoj bundle: " + getArguments().getInt("state"));
        // getInt returns 0 when state is absent, and setData does not use the value.
        setData(getArguments().getInt("state"));
        return view;
    }

    private void findUI(View view) {

        fanId = view.findViewById(R.id.fanIdValue);
        fanId.setText(fanIdValueString);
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


    private void setData(int iState)
    {
        fanId.setHint(R.string.default_hint);
    }
}
