/*
 * Models one device-and-app description record tied to an application. Each of its eleven stored
 * fields carries three names: a JSON key for Gson, and a column and a filter name for the SDK's
 * own field annotation. Instances come from one of two places. build fills one from the running
 * device and package. INFingerprintDao fills one through the full constructor, in column order.
 * The overridden getters hand the id, application id and update time to the INObject base, and
 * writeToParcel flattens the same eleven fields.
 */
package pro.melvilio.indoorssdk.model;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Stored in inmeasurement_fingerprint and served at /inmeasurement/fingerprints/.
 */
@INObjectAnnotation(slug = "fingerprint", url = "/inmeasurement/fingerprints/")
public class INFingerprint extends INObject {

    /**
     * Boxed Long so it can be null before the first insert, when the record has no key yet.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("device")
    @Expose
    @INObjectFieldAnnotation(column = "device", filter = "device")
    public String Device;
    @SerializedName("manufacturer")
    @Expose
    @INObjectFieldAnnotation(column = "manufacturer", filter = "manufacturer")
    public String Manufacturer;
    @SerializedName("model")
    @Expose
    @INObjectFieldAnnotation(column = "model", filter = "model")
    public String Model;
    @SerializedName("os_version")
    @Expose
    @INObjectFieldAnnotation(column = "os_version", filter = "os_version")
    public String OSVersion;
    @SerializedName("app_version")
    @Expose
    @INObjectFieldAnnotation(column = "app_version", filter = "app_version")
    public String AppVersion;
    @SerializedName("info")
    @Expose
    @INObjectFieldAnnotation(column = "info", filter = "info")
    public String Info;
    /**
     * The JSON key and filter name are "application", but the column is application_id, so the two
     * names must not be swapped.
     */
    @SerializedName("application")
    @Expose
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    /**
     * CreatedAt, UpdatedAt and Deleted are primitives, so they hold 0 until a response or a
     * database row sets them.
     */
    @SerializedName("created_at")
    @Expose
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;
    @SerializedName("updated_at")
    @Expose
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;
    @SerializedName("deleted")
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Leaves Id null and every primitive at 0; build starts from this state.
     */
    public INFingerprint() {
    }

    /**
     * Argument order matches the column order that INFingerprintDao.readEntity reads.
     */
    public INFingerprint(Long Id, String Device, String Manufacturer, String Model, String OSVersion, String AppVersion, String Info, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Device = Device;
        this.Manufacturer = Manufacturer;
        this.Model = Model;
        this.OSVersion = OSVersion;
        this.AppVersion = AppVersion;
        this.Info = Info;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    @Override
    public Long getId() {
        return Id;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    /**
     * Describes this device and app for the given application; info is sent as given.
     */
    public static INFingerprint build(Context context, long applicationId, String info) {
        // build sets only the descriptive fields and ApplicationId, so the result still has a null
        // Id and 0 for CreatedAt, UpdatedAt and Deleted.
        INFingerprint fingerprint = new INFingerprint();
        // Device comes from INUtils.getAndroidId with the caller's context, not from the Build
        // constants used below.
        fingerprint.Device = INUtils.getAndroidId(context);
        fingerprint.Manufacturer = Build.MANUFACTURER;
        fingerprint.Model = Build.MODEL;
        fingerprint.OSVersion = Build.VERSION.RELEASE;
        // Looks up the calling app's own package. If the lookup throws, the catch leaves
        // AppVersion null instead of failing the whole build.
        try {
            fingerprint.AppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            fingerprint.AppVersion = null;
        }
        // Neither checked nor changed, so a null info ends up as a null info column.
        fingerprint.Info = info;
        fingerprint.ApplicationId = applicationId;
        return fingerprint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, because Id may be null and writeLong cannot take a null.
        dest.writeValue(Id);
        dest.writeString(Device);
        dest.writeString(Manufacturer);
        dest.writeString(Model);
        dest.writeString(OSVersion);
        dest.writeString(AppVersion);
        dest.writeString(Info);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
