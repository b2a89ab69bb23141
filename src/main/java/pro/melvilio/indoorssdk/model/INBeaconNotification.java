/*
 * Holds the enter and exit title and message texts attached to one beacon, plus the application
 * id, timestamps and deleted flag. The stored fields carry Gson JSON keys and
 * INObjectFieldAnnotation column and filter names, and INBeaconNotificationDao stores them in the
 * same column order. The INObject getters expose the id, application id and update time, and
 * writeToParcel writes only the stored fields.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inpush_beaconnotification and served at /inpush/beaconnotifications/.
 */
@INObjectAnnotation(slug = "beaconnotification", url = "/inpush/beaconnotifications/")
public class INBeaconNotification extends INObject {

    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key and the filter are beacon, while the column is beacon_id. The Beacon field
     * below can hold the beacon object, but only this id is stored.
     */
    @SerializedName("beacon")
    @Expose
    @INObjectFieldAnnotation(column = "beacon_id", filter = "beacon")
    public long BeaconId;
    /**
     * The four title and message texts are Strings and may be null. The DAO leaves null texts
     * unbound, so they are stored as NULL.
     */
    @SerializedName("enter_title")
    @Expose
    @INObjectFieldAnnotation(column = "enter_title", filter = "enter_title")
    public String EnterTitle;
    @SerializedName("enter_message")
    @Expose
    @INObjectFieldAnnotation(column = "enter_message", filter = "enter_message")
    public String EnterMessage;
    @SerializedName("exit_title")
    @Expose
    @INObjectFieldAnnotation(column = "exit_title", filter = "exit_title")
    public String ExitTitle;
    @SerializedName("exit_message")
    @Expose
    @INObjectFieldAnnotation(column = "exit_message", filter = "exit_message")
    public String ExitMessage;
    @SerializedName("application")
    @Expose
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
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
     * Has no annotations, has no column in INBeaconNotificationDao and is not written to the
     * parcel. Nothing in this class sets it.
     */
    public INBeacon Beacon;

    /**
     * Leaves every field at its default so that Gson or other callers can fill the fields
     * afterwards.
     */
    public INBeaconNotification() {
    }

    /**
     * Argument order matches the column order that INBeaconNotificationDao.readEntity reads.
     */
    public INBeaconNotification(Long Id, long BeaconId, String EnterTitle, String EnterMessage, String ExitTitle, String ExitMessage, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.BeaconId = BeaconId;
        this.EnterTitle = EnterTitle;
        this.EnterMessage = EnterMessage;
        this.ExitTitle = ExitTitle;
        this.ExitMessage = ExitMessage;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Returns null until the notification has been saved or given an id.
     */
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
        // writeValue records a null Id as well as a value. writeString below also accepts null
        // texts.
        dest.writeValue(Id);
        dest.writeLong(BeaconId);
        dest.writeString(EnterTitle);
        dest.writeString(EnterMessage);
        dest.writeString(ExitTitle);
        dest.writeString(ExitMessage);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
