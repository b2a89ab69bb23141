/*
 * Registers the device for push messages by obtaining a GCM registration token for the
 * application's sender id and posting an INGCMDevice record through the object service. register
 * hands the work to INDispatch. fetchToken then gets the token and passes it, or null, to
 * saveDevice. saveDevice always ends by calling the caller's completion block with null, whether
 * or not a device was posted.
 */
package unnamed;

import com.google.android.gms.iid.InstanceID;

import android.util.Log;

import java.util.TimeZone;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INGCMDevice;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INObjectService;

public final class DeviceRegistrar {

    private INCoreConfiguration config;
    private INAuthService authService;
    private INObjectService objectService;

    public DeviceRegistrar(INCoreConfiguration configuration, INAuthService authService, INObjectService objectService) {
        this.config = configuration;
        this.authService = authService;
        this.objectService = objectService;
    }

    public final void register(final INApplication app, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, () -> fetchToken(app, completionBlock));
    }

    /**
     * Without a SenderId, or when getToken throws, the token is null and no device is posted. A
     * failure is only logged as a warning.
     */
    private void fetchToken(final INApplication app, final INCompletionBlock completionBlock) {
        INCompletionBlock tokenCompletionBlock = o -> saveDevice(completionBlock, app, o);

        if (app.SenderId != null) {
            try {
                InstanceID instanceID = InstanceID.getInstance(config.getApplicationContext());
                String token = instanceID.getToken(app.SenderId, "GCM", null);
                if (tokenCompletionBlock != null) {
                    tokenCompletionBlock.onComplete(token);
                }
            } catch (Exception ex) {
                Log.w("DeviceRegistrar", new StringBuilder().append("Failed to complete token refresh:").append(ex).toString(), ex);
                if (tokenCompletionBlock != null) {
                    tokenCompletionBlock.onComplete(null);
                }
            }
        } else {
            if (tokenCompletionBlock != null) {
                tokenCompletionBlock.onComplete(null);
            }
        }
    }

    private void saveDevice(final INCompletionBlock completionBlock, final INApplication app, final Object token) {
        if (token == null) {
            if (completionBlock != null) {
                completionBlock.onComplete(null);
            }
            return;
        } else {
            INGCMDevice device = new INGCMDevice();
            device.Name = "";
            device.Active = 1;
            // The timezone is stored as the default zone's long display name in the default
            // locale, such as "Pacific Standard Time", not as its id.
            device.Timezone = TimeZone.getDefault().getDisplayName();
            device.RegistrationId = (String)token;
            device.ApplicationId = app.Id;
            device.CreatedAt = 0;
            device.UpdatedAt = 0;
            device.Deleted = 0;

            objectService.postObject(device);
        }

        // The completion block carries neither the token nor the device, so callers learn only
        // that the attempt ended.
        if (completionBlock != null) {
            completionBlock.onComplete(null);
        }
    }

}
