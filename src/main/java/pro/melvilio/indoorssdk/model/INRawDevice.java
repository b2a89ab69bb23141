/*
 * Holds one raw device record as public fields, each carrying three mappings at once: a Gson JSON
 * key, a table column and a filter name in INObjectFieldAnnotation. INRawDeviceDao fills it either
 * through the eleven-argument constructor or by assigning the fields. writeToParcel flattens the
 * same eleven values into a Parcel. The four-argument constructor builds a record from SSID,
 * BSSID, RSSI and a timestamp, leaving the key null and the rest at zero.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmeasurement_rawdevice and served at /inmeasurement/rawdevices/.
 */
@INObjectAnnotation(slug = "rawdevice", url = "/inmeasurement/rawdevices/")
public class INRawDevice extends INObject {

    /**
     * Boxed so a record that was never stored can have no key; the DAO then leaves the id unbound
     * and SQLite picks one.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("ssid")
    @Expose
    @INObjectFieldAnnotation(column = "ssid", filter = "ssid")
    public String SSID;
    @SerializedName("bssid")
    @Expose
    @INObjectFieldAnnotation(column = "bssid", filter = "bssid")
    public String BSSID;
    /**
     * A plain int with no range check here; any value is stored and serialized as given.
     */
    @SerializedName("rssi")
    @Expose
    @INObjectFieldAnnotation(column = "rssi", filter = "rssi")
    public int RSSI;
    @SerializedName("time_stamp")
    @Expose
    @INObjectFieldAnnotation(column = "time_stamp", filter = "time_stamp")
    public long TimeStamp;
    /**
     * The JSON key and the filter are "building" while the column is "building_id". The same split
     * applies to application.
     */
    @SerializedName("building")
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
    @SerializedName("state")
    @Expose
    @INObjectFieldAnnotation(column = "state", filter = "state")
    public int State;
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
     * Leaves every field at its default: Id and both strings null, the numbers 0.
     */
    public INRawDevice() {
    }

    /**
     * Argument order matches the column order that INRawDeviceDao.readEntity reads.
     */
    public INRawDevice(Long Id, String SSID, String BSSID, int RSSI, long TimeStamp, long BuildingId, int State, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.RSSI = RSSI;
        this.TimeStamp = TimeStamp;
        this.BuildingId = BuildingId;
        this.State = State;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * These three overrides expose the key, the application and the update time to code that holds
     * the object as an INObject.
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

    /**
     * Fills only four values. Id stays null, so an insert lets SQLite choose the key, and
     * BuildingId, State, ApplicationId, both times and Deleted stay 0 until assigned.
     */
    public INRawDevice(String SSID, String BSSID, int RSSI, long TimeStamp) {
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.RSSI = RSSI;
        this.TimeStamp = TimeStamp;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null Long where writeLong could not, so a record without a key can
        // still be parceled.
        dest.writeValue(Id);
        dest.writeString(SSID);
        dest.writeString(BSSID);
        dest.writeInt(RSSI);
        dest.writeLong(TimeStamp);
        dest.writeLong(BuildingId);
        dest.writeInt(State);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
