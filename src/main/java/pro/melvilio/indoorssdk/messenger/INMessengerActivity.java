/*
 * Hosts the messenger screens and relays service callbacks to them. onCreate publishes the
 * context, action bar and fragment manager in static fields that INFragmentManager uses, then
 * shows the conversations list or, after recreation, relinks the restored fragment; onDestroy
 * clears them again. While resumed the activity is the service delegate: messages, answers and ICE
 * candidates go to the current fragment, and an incoming offer opens the call screen for the
 * matching contact.
 */
package pro.melvilio.indoorssdk.messenger;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INSessionDescription;
import pro.melvilio.indoorssdk.services.INService;
import pro.melvilio.indoorssdk.services.INServiceDelegate;

import unnamed.CallFragment;

public class INMessengerActivity extends AppCompatActivity implements
        FragmentManager.OnBackStackChangedListener,
        INServiceDelegate {

    public static Context appContext;
    public static ActionBar actionBar;
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messenger);
        // These must be set before INFragmentManager is called below, since it reads them.
        appContext = this;
        actionBar = getSupportActionBar();
        fragmentManager = getSupportFragmentManager();

        actionBar.setHomeButtonEnabled(true);
        fragmentManager.addOnBackStackChangedListener(this);

        if (savedInstanceState == null) {
            INFragmentManager.replaceFragment(INFragmentManager.FragmentType.TYPE_CONVERSATIONS);
        } else {
            // Callbacks go to the fragment the manager restored, not to the destroyed one.
            INFragmentManager.setCurrentFragment((CallFragment) fragmentManager.findFragmentById(android.R.id.content));
        }
    }

    @Override
    protected void onDestroy() {
        // Only the instance that published the static fields clears them, so an older activity
        // destroyed after a newer one was created leaves the newer one's fields alone.
        if (appContext == this) {
            appContext = null;
            actionBar = null;
            fragmentManager = null;
            INFragmentManager.setCurrentFragment(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Set on every resume so this instance receives service callbacks again after returning to
        // the foreground.
        INCore.getInstance().getService().setDelegate(this);
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_messenger, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.contacts) {
            INFragmentManager.replaceFragmentWithAnimation(INFragmentManager.FragmentType.TYPE_CONTACTS);
            return true;
        }

        if (id == R.id.conversations) {
            INFragmentManager.replaceFragmentWithAnimation(INFragmentManager.FragmentType.TYPE_CONVERSATIONS);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super pops the top back-stack entry; when the count reaches zero, for example after
        // popping the first conversations entry, the activity finishes.
        super.onBackPressed();
        if (INFragmentManager.getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Callbacks go to the fragment now shown, also after Back has popped the one last picked.
        INFragmentManager.setCurrentFragment((CallFragment) getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Override
    public void onReachabilityUpdated(INService client, boolean reachable) {

    }

    @Override
    public void onCreatedRoom() {

    }

    @Override
    public void onJoinedRoom() {

    }

    @Override
    public void onNewPeerJoined() {

    }

    @Override
    public void onTryToStart() {

    }

    @Override
    public void onUpdateMessages() {
        // Forwards the callback to the fragment shown. It throws NullPointerException if no
        // fragment has been obtained yet.
        INFragmentManager.getCurrentFragment().onUpdateMessages();
    }

    @Override
    public void onOfferReceived(INSessionDescription description) {
        // The call screen needs the caller's contact record, so the contact list is loaded first
        // and the offer is handled in the callback.
        INCore.getInstance().getService().loadContacts(INCore.getInstance().getService().currentApplication,
                o -> showIncomingCall(description, o));
    }

    /**
     * Opens the call screen for the first contact whose ContactId equals the offer's AccountId; if
     * none matches, nothing is shown. The contact, its Profiles and the description travel to the
     * fragment as parcelable arguments.
     */
    private static void showIncomingCall(INSessionDescription description, Object o) {
        ArrayList<INContact> contacts = (ArrayList<INContact>) o;

        for (int i = 0; i < contacts.size(); i++) {
            INContact contact = contacts.get(i);
            if (contact.ContactId == description.AccountId.longValue()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("contact", contact);
                bundle.putParcelable("profiles", contact.Profiles);
                bundle.putParcelable("sessionDescription", description);

                // The commitAllowingStateLoss inside lets this run even if the callback arrives
                // after the activity's state was saved.
                INFragmentManager.replaceFragmentWithArguments(INFragmentManager.FragmentType.TYPE_CALL, bundle);
                break;
            }
        }
    }

    @Override
    public void onAnswerReceived(INSessionDescription description) {
        // Forwarded to whichever fragment is current, with the same NullPointerException when
        // there is none.
        INFragmentManager.getCurrentFragment().onAnswerReceived(description);
    }

    @Override
    public void onIceCandidateReceived(INIceCandidate candidate) {
        INFragmentManager.getCurrentFragment().onIceCandidateReceived(candidate);
    }

    @Override
    public void onRemoteHangUp(String msg) {

    }
}
