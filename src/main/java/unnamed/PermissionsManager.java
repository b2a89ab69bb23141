/*
 * Asks the user for Android runtime permissions for location, camera and microphone, and reports
 * each outcome as a boolean through one shared completion block. Each request method stores the
 * block and resolves an activity, from the field or from INCore's current activity. It then
 * reports false when there is no activity, reports true at once when access is already granted,
 * and otherwise shows an explanation dialog. Dismissing that dialog starts the system request with
 * a code per permission: 1 for location, 2 for microphone, 3 for camera.
 * onRequestPermissionsResult maps the code back, shows a warning dialog on denial and calls the
 * stored block, so a second request made before the first result arrives replaces the block that
 * result will reach. requestEnableNavigation separately checks the device location settings
 * through Play services and opens the settings resolution dialog when they can be fixed.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;

/**
 * Requests location and camera permissions after an explanation dialog, and reports the outcome
 * through locationResolutionCallback. It also asks the user to resolve location settings.
 */
public final class PermissionsManager implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Same value as Activity.RESULT_OK.
     */
    public static int RESULT_OK = -1;
    /**
     * Passed to startResolutionForResult, so the user's answer to the location settings dialog
     * returns to the activity's onActivityResult with this code rather than to
     * locationResolutionCallback.
     */
    public static int locationResolutionRequestCode = 8000;
    public static int pendingRequestCode;

    /**
     * When set, permission requests go through this fragment and their results return to the
     * fragment. Otherwise they go through activity. requestEnableNavigation needs it set.
     */
    public Fragment requestingFragment;
    /**
     * Filled lazily from INCore's current activity by each request method, and replaced again
     * inside every dismiss listener. It may therefore point to a different activity than the one
     * that showed the dialog.
     */
    public Activity activity;
    /**
     * Holds the block from the most recent request of any kind, not only location.
     * onRequestPermissionsResult calls it for codes 1, 2 and 3 alike.
     */
    public INCompletionBlock locationResolutionCallback;

    /**
     * Reports true without a dialog only when both coarse and fine location are granted. If just
     * coarse is granted, the dialog still appears and both permissions are requested again.
     */
    public final void requestLocationPermission(INCompletionBlock cback) {
        this.locationResolutionCallback = cback;

        // A previously set activity is kept; INCore is consulted only when none has been set.
        if (activity == null) {
            activity = INCore.getInstance().getCurrentActivity();
        }

        if (activity != null) {
            int coarsePermissionStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
            int finePermissionStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

            // Both checks must pass; PERMISSION_GRANTED for one and PERMISSION_DENIED for the
            // other leads to the else branch.
            if (coarsePermissionStatus == PackageManager.PERMISSION_GRANTED && finePermissionStatus == PackageManager.PERMISSION_GRANTED) {
                locationResolutionCallback.onComplete(true);
            } else {
                // If building or showing the dialog throws, the exception is swallowed and cback
                // is not called for this request.
                try {
                    AlertDialog dialog;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SimpleDialog);

                    builder.setTitle(R.string.permissions_request_title_location);
                    builder.setMessage(R.string.permissions_request_message_location);
                    // The OK button has no listener of its own, so pressing it only dismisses the
                    // dialog. Any dismissal, including back press, runs the listener below and
                    // starts the request.
                    builder.setPositiveButton(android.R.string.ok, null);

                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {

                            // The current activity is fetched again at dismiss time, because the
                            // screen may have changed while the dialog was open.
                            activity = INCore.getInstance().getCurrentActivity();
                            if (activity != null) {
                                String[] perms = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
                                // With a fragment set, the request goes through the fragment and
                                // its result returns to that fragment instead of to this object.
                                if (requestingFragment != null) {
                                    // Code 1 selects the two-result check in
                                    // onRequestPermissionsResult; the array order of coarse then
                                    // fine is the order grantResults will follow.
                                    requestingFragment.requestPermissions(perms, 1);
                                }
                                else ActivityCompat.requestPermissions(activity, perms, 1);
                            }
                            else {
                                // With no current activity, the request is never made and the
                                // caller gets false.
                                locationResolutionCallback.onComplete(false);
                            }
                        }
                    });

                    dialog = builder.create();
                    dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    dialog.show();
                }
                catch (Exception ex) {}
            }
        }
        else {
            locationResolutionCallback.onComplete(false);
        }
    }

    /**
     * Same flow as the location request, for the single CAMERA permission with request code 3.
     */
    public final void requestCameraPermission(INCompletionBlock cback) {
        locationResolutionCallback = cback;

        if (activity == null) {
            activity = INCore.getInstance().getCurrentActivity();
        }

        if (activity != null) {
            int microphonePermissionStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (microphonePermissionStatus != PackageManager.PERMISSION_GRANTED) {
                try {
                    AlertDialog dialog;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SimpleDialog);

                    builder.setTitle(R.string.permissions_request_title_camera);
                    builder.setMessage(R.string.permissions_request_message_camera);
                    builder.setPositiveButton(android.R.string.ok, null);

                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {

                            activity = INCore.getInstance().getCurrentActivity();
                            if (activity != null) {
                                String[] perms = { Manifest.permission.CAMERA };
                                if (requestingFragment != null) {
                                    // Code 3 is handled by the camera case of
                                    // onRequestPermissionsResult.
                                    requestingFragment.requestPermissions(perms, 3);
                                }
                                else ActivityCompat.requestPermissions(activity, perms, 3);
                            }
                            else {
                                locationResolutionCallback.onComplete(false);
                            }
                        }
                    });

                    dialog = builder.create();
                    dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    dialog.show();
                }
                catch (Exception ex) {}
            }
            else {
                // Already granted: no dialog is shown and the block is told true at once.
                locationResolutionCallback.onComplete(true);
            }
        }
        else {
            locationResolutionCallback.onComplete(false);
        }
    }

    /**
     * Routes a result by request code to its permission's check. Android can deliver empty arrays
     * when the request is interrupted, and each length check treats that as a denial. Codes other
     * than 1, 2 and 3 match no case and call no block.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (activity == null) {
            activity = INCore.getInstance().getCurrentActivity();
        }

        switch (requestCode) {
            case 1: {
                // Example: grantResults of [GRANTED, DENIED] fails the second test and reports
                // false; a single-element array fails the length test before any index is read.
                if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                            || grantResults[1] != PackageManager.PERMISSION_GRANTED) {

                    // The warning dialog is shown only when an activity is known, but the block
                    // below receives false either way.
                    if (activity != null) {

                        try {
                            AlertDialog dialog;
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                            builder.setTitle(R.string.permissions_warning_title_location);
                            builder.setMessage(R.string.permissions_warning_message_location);
                            builder.setPositiveButton(android.R.string.ok, null);

                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });

                            dialog = builder.create();
                            dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            dialog.show();
                        }
                        catch (Exception ex) {}
                    }

                    // show() returns immediately, so the caller learns of the denial while the
                    // warning dialog is still on screen.
                    locationResolutionCallback.onComplete(false);
                }
                else {
                    locationResolutionCallback.onComplete(true);
                }
                break;
            }
            // Code 2 comes from DismissListener, the microphone request.
            case 2: {
                if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    if (activity != null) {

                        try {
                            AlertDialog dialog;
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                            builder.setTitle(R.string.permissions_warning_title_microphone);
                            builder.setMessage(R.string.permissions_warning_message_microphone);
                            builder.setPositiveButton(android.R.string.ok, null);

                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });

                            dialog = builder.create();
                            dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            dialog.show();
                        }
                        catch (Exception ex) {}
                    }

                    locationResolutionCallback.onComplete(false);
                }
                else {
                    locationResolutionCallback.onComplete(true);
                }
                break;
            }
            // Code 3 comes from requestCameraPermission.
            case 3: {
                if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    if (activity != null) {

                        try {
                            AlertDialog dialog;
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                            builder.setTitle(R.string.permissions_warning_title_camera);
                            builder.setMessage(R.string.permissions_warning_message_camera);
                            builder.setPositiveButton(android.R.string.ok, null);

                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });

                            dialog = builder.create();
                            dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            dialog.show();
                        }
                        catch (Exception ex) {}
                    }

                    locationResolutionCallback.onComplete(false);
                }
                else {
                    locationResolutionCallback.onComplete(true);
                }
                break;
            }
        }
    }

    /**
     * Asks Play services whether the device settings satisfy a high-accuracy location request. A
     * satisfied check does nothing and reports nothing. The context is used only to obtain the
     * SettingsClient; the resolution dialog is started on the fragment's activity.
     */
    public final void requestEnableNavigation(final Context context) {
        LocationRequest locationRequest = new LocationRequest();
        // Intervals are in milliseconds: updates every 30 seconds, never faster than every 5
        // seconds.
        locationRequest.setInterval(30000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(context);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failures that cannot be resolved by a dialog are silently ignored.
                if (e instanceof  ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // startResolutionForResult opens the system dialog to change location
                        // settings. Its result arrives through the activity's result callback with
                        // locationResolutionRequestCode.
                        resolvable.startResolutionForResult(requestingFragment.getActivity(), locationResolutionRequestCode);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    /**
     * Same flow as the camera request, for RECORD_AUDIO, with request code 2.
     */
    public final void requestMicrophonePermission(INCompletionBlock cback) {
        // As in the other request methods, this replaces any block still waiting for an earlier
        // result.
        locationResolutionCallback = cback;
        if (activity == null) {
            activity = INCore.getInstance().getCurrentActivity();
        }
        // A missing activity is checked first, so checkSelfPermission is never called with a null
        // context.
        if (activity == null) {
            locationResolutionCallback.onComplete(false);
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            locationResolutionCallback.onComplete(true);
        } else {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SimpleDialog);
                builder.setTitle(R.string.permissions_request_title_microphone);
                builder.setMessage(R.string.permissions_request_message_microphone);
                builder.setPositiveButton(android.R.string.ok, null);
                // DismissListener holds this manager and issues the RECORD_AUDIO request with code
                // 2 when the dialog closes, for any reason.
                builder.setOnDismissListener(new DismissListener(this));
                builder.create().show();
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Named counterpart of the anonymous dismiss listeners above, used by the microphone request.
     * It reads and writes the manager's public fields through the reference it is given.
     */
    public static final class DismissListener implements DialogInterface.OnDismissListener {

        public DismissListener(PermissionsManager permissionRequester) {
            this.permissionRequester = permissionRequester;
        }

        public void onDismiss(DialogInterface dialog) {

            // This overwrites the requester's activity with the current activity. If there is
            // none, no request is made.
            this.permissionRequester.activity = INCore.getInstance().getCurrentActivity();
            if (this.permissionRequester.activity != null) {
                String[] perms = { Manifest.permission.RECORD_AUDIO };
                if (this.permissionRequester.requestingFragment != null) {
                    // Code 2 is handled by the microphone case of onRequestPermissionsResult.
                    this.permissionRequester.requestingFragment.requestPermissions(perms, 2);
                }
                else ActivityCompat.requestPermissions(this.permissionRequester.activity, perms, 2);
            }
            else {
                // The block reached here is whatever the manager holds at dismiss time, which a
                // later request may have replaced.
                this.permissionRequester.locationResolutionCallback.onComplete(false);
            }
        }

        /**
         * The manager whose activity, fragment and block the listener uses.
         */
        final PermissionsManager permissionRequester;
    }
}
