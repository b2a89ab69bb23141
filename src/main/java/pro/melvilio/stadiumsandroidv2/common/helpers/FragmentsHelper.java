/*
 * Wraps add, replace and remove into single calls that each build one FragmentTransaction,
 * optionally give it fade animations and, for add and replace, optionally put it on the back stack
 * before committing.
 */
package pro.melvilio.stadiumsandroidv2.common.helpers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import pro.melvilio.stadiumsandroidv2.R;

/**
 * Fragment transactions in one call. aAnimate fades the change in and out; aAddToBackStack puts
 * it on the back stack, so Back undoes it.
 */
public class FragmentsHelper {

    public static void add(FragmentManager aManager, int aContainerId, Fragment aFragment,
                           boolean aAnimate, boolean aAddToBackStack) {
        commit(begin(aManager, aAnimate).add(aContainerId, aFragment), aAddToBackStack);
    }

    public static void replace(FragmentManager aManager, int aContainerId, Fragment aFragment,
                               boolean aAnimate, boolean aAddToBackStack) {
        commit(begin(aManager, aAnimate).replace(aContainerId, aFragment), aAddToBackStack);
    }

    public static void remove(FragmentManager aManager, Fragment aFragment, boolean aAnimate) {
        // A removal never goes on the back stack, so Back cannot bring the fragment back.
        begin(aManager, aAnimate).remove(aFragment).commit();
    }

    private static FragmentTransaction begin(FragmentManager aManager, boolean aAnimate) {
        FragmentTransaction transaction = aManager.beginTransaction();
        if (aAnimate) {
            // The same fades are also set as the pop animations, so undoing the change with Back
            // fades too.
            transaction.setCustomAnimations(R.anim.enter_alfa, R.anim.exit_alfa,
                    R.anim.enter_alfa, R.anim.exit_alfa);
        }
        return transaction;
    }

    private static void commit(FragmentTransaction aTransaction, boolean aAddToBackStack) {
        if (aAddToBackStack) {
            aTransaction.addToBackStack(null);
        }
        // commit only schedules the transaction; the fragment manager applies it later on the main
        // thread.
        aTransaction.commit();
    }
}
