/*
 * Holds one device record that moves three ways: Gson maps its exposed fields to the JSON keys
 * named in @SerializedName, INDeviceDao copies the same eight values to and from the inap_device
 * table, and the Parcelable methods flatten them into an Android parcel. INObjectFieldAnnotation
 * pairs each field with a column name and a filter name. DevicePoint is outside all three paths,
 * so it is not parcelled or stored and stays null unless code sets it directly.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "device", url = "/inap/devices/")
public class INDevice extends INObject {
    /**
     * Boxed Long so that a device not yet stored can carry a null id. INDeviceDao then leaves the
     * key unbound, and SQLite assigns one on insert.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    /**
     * A plain int, so it can never be null and it matches the NOT NULL device_point_id column.
     */
    @Expose
    @SerializedName("device_point")
    @INObjectFieldAnnotation(column = "device_point_id", filter = "device_point")
    public int DevicePointId;

    @Expose
    @SerializedName("mac_address")
    @INObjectFieldAnnotation(column = "mac_address", filter = "mac_address")
    public String MacAddress;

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
     * The linked point object. It has no JSON, column or parcel mapping, so loading or
     * unparcelling a device leaves it null.
     */
    public INDevicePoint DevicePoint;

    /**
     * Sets the eight persisted fields in column order. INDeviceDao.readEntity builds devices from
     * cursor rows through this constructor, which leaves DevicePoint null.
     */
    public INDevice(Long Id,
                    String Name,
                    int DevicePointId,
                    String MacAddress,
                    long ApplicationId,
                    long CreatedAt,
                    long UpdatedAt,
                    int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.DevicePointId = DevicePointId;
        this.MacAddress = MacAddress;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves every field at its Java default: null id, name and MAC address, and zero for the
     * numbers.
     */
    public INDevice() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getDevicePointId() {
        return DevicePointId;
    }

    public void setDevicePointId(int DevicePointId) {
        this.DevicePointId = DevicePointId;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String MacAddress) {
        this.MacAddress = MacAddress;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one, so
     * adding or reordering a field means changing both methods. Id goes through writeValue so that
     * a null id survives, which writeLong could not carry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.DevicePointId);
        dest.writeString(this.MacAddress);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. readValue returns the boxed
     * Long, or null if null was written.
     */
    protected INDevice(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.DevicePointId = in.readInt();
        this.MacAddress = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses this factory to rebuild devices from parcels and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<INDevice> CREATOR = new Parcelable.Creator<INDevice>() {
        @Override
        public INDevice createFromParcel(Parcel source) {
            return new INDevice(source);
        }

        @Override
        public INDevice[] newArray(int size) {
            return new INDevice[size];
        }
    };
}
