/*
 * Switches the messenger screen between its fragments, keeping one instance per fragment class.
 * Each replace method asks obtainFragment for the fragment of a given type, reusing one the
 * fragment manager already holds under a tag equal to the class name or creating a new one, then
 * replaces the content container with it and pushes the change on the back stack. fragmentManager
 * and appContext are the static fields set by INMessengerActivity.onCreate, so every method here
 * needs that to have run first. currentFragment records the fragment picked last and is what
 * getCurrentFragment hands to callers.
 */
package pro.melvilio.indoorssdk.messenger;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import pro.melvilio.indoorssdk.R;

import unnamed.AddContactFragment;
import unnamed.CallFragment;
import unnamed.ChatFragment;
import unnamed.ContactProfileFragment;
import unnamed.ContactSearchFragment;
import unnamed.ContactsFragment;
import unnamed.ConversationsFragment;
import unnamed.NewChatFragment;
import unnamed.VideoCallFragment;
import unnamed.VoiceCallFragment;

public abstract class INFragmentManager extends INMessengerActivity {
    /**
     * Every transaction here replaces whatever fragment sits in the activity's root content view;
     * INMessengerActivity looks up the shown fragment by the same id.
     */
    private static int containerId = android.R.id.content;
    private static CallFragment currentFragment;

    /**
     * currentFragment is null while the lookup runs and stays null for a type outside
     * FragmentType, since no case matches; callers then fail with NullPointerException when they
     * use the fragment.
     */
    private static Fragment obtainFragment(final @FragmentType int type) {
        currentFragment = null;
        CallFragment fragment = null;
        switch (type) {
            case FragmentType.TYPE_CONVERSATIONS:
                // The tag searched for is the one the replace methods store,
                // fragment.getClass().getName(), so a fragment already added or on the back stack
                // is reused rather than duplicated.
                fragment = (CallFragment) fragmentManager.findFragmentByTag(ConversationsFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(ConversationsFragment.class);
                }
                break;
            case FragmentType.TYPE_CHAT:
                fragment = (CallFragment) fragmentManager.findFragmentByTag(ChatFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(ChatFragment.class);
                }
                break;
            case FragmentType.TYPE_NEW_CHAT:
                fragment = (CallFragment) fragmentManager.findFragmentByTag(NewChatFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(NewChatFragment.class);
                }
                break;
            case FragmentType.TYPE_CONTACTS:
                fragment = (CallFragment) fragmentManager.findFragmentByTag(ContactsFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(ContactsFragment.class);
                }
                break;
            case FragmentType.TYPE_CONTACT_SEARCH:
                fragment = (CallFragment) fragmentManager.findFragmentByTag(ContactSearchFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(ContactSearchFragment.class);
                }
                break;
            case FragmentType.TYPE_ADD_CONTACT:
                fragment = (CallFragment) fragmentManager.findFragmentByTag(AddContactFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(AddContactFragment.class);
                }
                break;
            case FragmentType.TYPE_CONTACT_PROFILE:
                fragment = (CallFragment) fragmentManager.findFragmentByTag(ContactProfileFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(ContactProfileFragment.class);
                }
                break;
            case FragmentType.TYPE_VOICE_CALL:
                fragment = (CallFragment) fragmentManager.findFragmentByTag(VoiceCallFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(VoiceCallFragment.class);
                }
                break;
            case FragmentType.TYPE_CALL:
                fragment = (CallFragment) fragmentManager.findFragmentByTag(VideoCallFragment.class.getName());
                if (fragment == null) {
                    fragment = instantiateFragment(VideoCallFragment.class);
                }
                break;
            default:
                break;
        }
        currentFragment = fragment;
        return currentFragment;
    }

    public static CallFragment getCurrentFragment() {
        return currentFragment;
    }

    static void setCurrentFragment(CallFragment fragment) {
        currentFragment = fragment;
    }

    @IntDef({FragmentType.TYPE_CONVERSATIONS, FragmentType.TYPE_CHAT, FragmentType.TYPE_NEW_CHAT, FragmentType.TYPE_CONTACTS, FragmentType.TYPE_CONTACT_SEARCH, FragmentType.TYPE_ADD_CONTACT, FragmentType.TYPE_CONTACT_PROFILE, FragmentType.TYPE_VOICE_CALL, FragmentType.TYPE_CALL})
    public @interface FragmentType {
        int TYPE_CONVERSATIONS = 1;
        int TYPE_CHAT = 2;
        int TYPE_NEW_CHAT = 3;
        int TYPE_CONTACTS = 4;
        int TYPE_CONTACT_SEARCH = 5;
        int TYPE_ADD_CONTACT = 6;
        int TYPE_CONTACT_PROFILE = 7;
        int TYPE_VOICE_CALL = 8;
        int TYPE_CALL = 9;
    }

    /**
     * Fragment.instantiate loads the class by name through appContext and calls its public
     * no-argument constructor.
     */
    private static CallFragment instantiateFragment(final @NonNull Class fragmentClass) {
        Fragment fragment = Fragment.instantiate(appContext, fragmentClass.getCanonicalName());
        return fragment != null ? (CallFragment) fragment : null;
    }

    /**
     * The transaction is committed and then run at once by executePendingTransactions, so the
     * fragment is attached when returned. With addToBackStack, every switch, including the first
     * conversations screen, is one back-stack entry that Back can pop.
     */
    public static CallFragment replaceFragment(final @FragmentType int type) {
        CallFragment fragment = (CallFragment) obtainFragment(type);
        fragmentManager
                .beginTransaction()
                .replace(containerId,
                        fragment,
                        fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
        fragmentManager.executePendingTransactions();

        return fragment;
    }

    /**
     * Same as replaceFragment, with R.anim.enter and R.anim.exit played for the incoming and
     * outgoing fragment.
     */
    public static CallFragment replaceFragmentWithAnimation(final @FragmentType int type) {
        CallFragment fragment = (CallFragment) obtainFragment(type);
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit)
                .replace(containerId,
                        fragment,
                        fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
        fragmentManager.executePendingTransactions();

        return fragment;
    }

    /**
     * Arguments are set before the transaction. commitAllowingStateLoss lets this run after the
     * activity's state has been saved, and the commit is not executed here, so the fragment may
     * not be attached yet when returned.
     */
    public static CallFragment replaceFragmentWithArguments(final @FragmentType int type, @Nullable Bundle arguments) {
        CallFragment fragment = (CallFragment) obtainFragment(type);
        fragment.setArguments(arguments);

        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit)
                .replace(containerId,
                        fragment,
                        fragment.getClass().getName())
                .addToBackStack(null)
                .commitAllowingStateLoss();

        return fragment;
    }

    /**
     * INMessengerActivity checks this after Back; zero means the stack is empty and the activity
     * finishes.
     */
    public static int getBackStackEntryCount() {
        return fragmentManager.getBackStackEntryCount();
    }
}
