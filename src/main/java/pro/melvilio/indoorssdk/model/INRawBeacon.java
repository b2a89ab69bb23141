/*
 * Holds one beacon record: id, name, UUID, major and minor numbers, MAC address, signal strength
 * and battery level, plus building, state, application, timestamps and a deleted flag. Each field
 * carries a Gson JSON name through @SerializedName and @Expose, and a column and filter name in
 * INObjectFieldAnnotation, while the class annotation gives a slug and a URL path. As a Parcelable
 * it can be passed between Android components, and writeToParcel and the Parcel constructor must
 * write and read the fields in the same order. GetUniqueId combines UUID, major and minor into one
 * string key.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "rawbeacon", url = "/inmeasurement/rawbeacons/")
public class INRawBeacon extends INObject {

    /**
     * Boxed so it can be null when no id has been set, which is why writeToParcel uses writeValue
     * for it.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    @Expose
    @SerializedName("uuid")
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;

    /**
     * Together with UUID and Minor this forms the key returned by GetUniqueId.
     */
    @Expose
    @SerializedName("major")
    @INObjectFieldAnnotation(column = "major", filter = "major")
    public int Major;

    @Expose
    @SerializedName("minor")
    @INObjectFieldAnnotation(column = "minor", filter = "minor")
    public int Minor;

    @Expose
    @SerializedName("mac_address")
    @INObjectFieldAnnotation(column = "mac_address", filter = "mac_address")
    public String MacAddress;

    @Expose
    @SerializedName("rssi")
    @INObjectFieldAnnotation(column = "rssi", filter = "rssi")
    public int RSSI;

    @Expose
    @SerializedName("battery")
    @INObjectFieldAnnotation(column = "battery", filter = "battery")
    public int Battery;

    /**
     * The JSON key building differs from the column name building_id; the same split applies to
     * application and application_id below.
     */
    @Expose
    @SerializedName("building")
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;

    @Expose
    @SerializedName("state")
    @INObjectFieldAnnotation(column = "state", filter = "state")
    public int State;

    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Lowercases the UUID so case variants give the same key, then joins the parts with colons:
     * UUID "AbC", Major 1, Minor 2 gives "abc:1:2". UUID must be set, because toLowerCase is
     * called on it.
     */
    public String GetUniqueId() {
        return UUID.toLowerCase() + ":" + Major + ":" + Minor;
    }

    /**
     * Leaves Id and all strings null and all numeric fields 0.
     */
    public INRawBeacon() {

    }

    /**
     * Sets the seven identifying and signal fields only; Id stays null and building, state,
     * application, timestamps and Deleted stay 0.
     */
    public INRawBeacon(String name, String uuid, int major, int minor, String macAddress, int rssi, int battery) {
        Name = name;
        UUID = uuid;
        Major = major;
        Minor = minor;
        MacAddress = macAddress;
        RSSI = rssi;
        Battery = battery;
    }

    /**
     * Sets all fourteen fields in declaration order.
     */
    public INRawBeacon(Long id, String name, String uuid, int major, int minor, String macAddress, int rssi, int battery,
                       long buildingId, int state, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Name = name;
        UUID = uuid;
        Major = major;
        Minor = minor;
        MacAddress = macAddress;
        RSSI = rssi;
        Battery = battery;
        BuildingId = buildingId;
        State = state;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Overrides the INObject accessor so callers holding an INObject can read this record's id.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getMajor() {
        return Major;
    }

    public void setMajor(int major) {
        Major = major;
    }

    public int getMinor() {
        return Minor;
    }

    public void setMinor(int minor) {
        Minor = minor;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public int getRSSI() {
        return RSSI;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public int getBattery() {
        return Battery;
    }

    public void setBattery(int battery) {
        Battery = battery;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order; the Parcel constructor reads them back in exactly this
     * order, so adding, removing or reordering a field must change both methods together or later
     * fields are read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also records a type marker, so a null Id survives the round trip, which
        // writeLong could not do.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.UUID);
        dest.writeInt(this.Major);
        dest.writeInt(this.Minor);
        dest.writeString(this.MacAddress);
        dest.writeInt(this.RSSI);
        dest.writeInt(this.Battery);
        dest.writeLong(this.BuildingId);
        dest.writeInt(this.State);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INRawBeacon(Parcel in) {
        // readValue restores either the Long or the null written by writeValue, and the cast turns
        // it back into the field's type.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.UUID = in.readString();
        this.Major = in.readInt();
        this.Minor = in.readInt();
        this.MacAddress = in.readString();
        this.RSSI = in.readInt();
        this.Battery = in.readInt();
        this.BuildingId = in.readLong();
        this.State = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild INRawBeacon objects from a Parcel through the protected
     * constructor and to allocate arrays of them.
     */
    public static final Parcelable.Creator<INRawBeacon> CREATOR = new Parcelable.Creator<INRawBeacon>() {
        @Override
        public INRawBeacon createFromParcel(Parcel source) {
            return new INRawBeacon(source);
        }

        @Override
        public INRawBeacon[] newArray(int size) {
            return new INRawBeacon[size];
        }
    };
}
