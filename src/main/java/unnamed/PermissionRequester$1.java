package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import pro.melvilio.indoorssdk.core.INCore;

/**
 * Dismiss listener for the microphone explanation dialog. It requests RECORD_AUDIO with code 2,
 * which onRequestPermissionsResult handles as microphone.
 */
public final class PermissionRequester$1 implements DialogInterface.OnDismissListener {

    public PermissionRequester$1(PermissionRequester permissionRequester) {
        this.permissionRequester = permissionRequester;
    }

    public void onDismiss(DialogInterface dialog) {

        // This overwrites the requester's hostActivity with the current activity. If there is
        // none, no request is made.
        this.permissionRequester.hostActivity = INCore.getInstance().getCurrentActivity();
        if (this.permissionRequester.hostActivity != null) {
            String[] perms = { Manifest.permission.RECORD_AUDIO };
            if (this.permissionRequester.requestingFragment != null) {
                this.permissionRequester.requestingFragment.requestPermissions(perms, 2);
            }
            else ActivityCompat.requestPermissions(this.permissionRequester.hostActivity, perms, 2);
        }
    }

    final PermissionRequester permissionRequester;
}
