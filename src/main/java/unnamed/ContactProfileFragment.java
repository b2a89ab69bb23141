/*
 * Shows one contact's profile and lets the user remove the contact or start a video call.
 * onCreateView reads the "profiles" and "contact" parcelables from the arguments, fills in the
 * title and name, and asks the core service to load the profile image. Service results come back
 * through the callbacks, which update the image view or navigate with INFragmentManager.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.messenger.INFragmentManager;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INProfiles;

public class ContactProfileFragment extends CallFragment {
    private INProfiles profiles;
    private INContact contact;
    private ImageView profileImageView;
    private TextView profileNameView;
    private Button videoCallButton;
    private Button removeContactButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.contact_profile);

        View view = inflater.inflate(R.layout.fragment_contact, container, false);

        // getArguments() must be non-null here; if "profiles" is missing, the title stays at the
        // contact_profile string and neither button gets a click listener.
        profiles = getArguments().getParcelable("profiles");
        if (profiles != null) {
            getActivity().setTitle(profiles.Username);

            profileImageView = view.findViewById(R.id.profile_image);
            profileNameView = view.findViewById(R.id.profile_name);
            removeContactButton = view.findViewById(R.id.remove_contact);
            removeContactButton.setOnClickListener(this::removeContact);

            videoCallButton = view.findViewById(R.id.make_video_call);
            videoCallButton.setOnClickListener(this::startVideoCall);

            profileNameView.setText(profiles.FirstName + " " + profiles.LastName);

            // The bitmap arrives later in onProfileImageLoaded, so profileImageView has to be
            // assigned before this request is made.
            INCore.getInstance().getService().loadImageUrl(profiles.Image, this::onProfileImageLoaded);
        }

        contact = getArguments().getParcelable("contact");

        return view;
    }

    private void removeContact(View view) {
        // Uses the contact read from the arguments and passes the service's result to
        // onContactRemoved.
        INCore.getInstance().getService().removeContact(contact, ContactProfileFragment::onContactRemoved);
    }

    private static void onContactRemoved(Object result) {
        // The result must be a non-null Boolean for this cast and unboxing; on false the profile
        // screen stays open.
        boolean removed = (Boolean) result;
        if (removed) {
            INFragmentManager.replaceFragmentWithArguments(INFragmentManager.FragmentType.TYPE_CONTACTS, null);
        }
    }

    private void startVideoCall(View view) {
        Bundle args = new Bundle();
        args.putParcelable("contact", contact);
        // Call profile data comes from contact.Profiles rather than the "profiles" argument, and
        // contact must be non-null here.
        args.putParcelable("profiles", contact.Profiles);
        args.putBoolean("initiator", true);
        INFragmentManager.replaceFragmentWithArguments(INFragmentManager.FragmentType.TYPE_CALL, args);
    }

    private void onProfileImageLoaded(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null result leaves the image view's current content unchanged.
        if (bitmap != null) {
            profileImageView.setImageBitmap(bitmap);
        }
    }
}
