/*
 * Holds one device record as a mutable bean that is filled in three ways. Gson maps the
 * @SerializedName keys onto the public fields. INGCMDeviceDao copies the fields to and from table
 * rows through the getters and setters. The Parcelable methods let Android carry an instance
 * between components. The nine fields keep one order across the full constructor, writeToParcel
 * and the Parcel constructor, and the parcel format depends on that order. Id is the only boxed
 * field, so it alone can be null, and the DAO treats a null Id as a record with no key yet.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug="gcmdevice", url="/inpush/devices/gcm/")
public class INGCMDevice extends INObject {

    /**
     * Boxed Long rather than long so a device that has not been stored can carry null; both the
     * parcel round trip and INGCMDeviceDao.readEntity keep that null.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column="id", filter="id")
    public Long Id;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column="name", filter="name")
    public String Name;

    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column="active", filter="active")
    public int Active;

    @Expose
    @SerializedName("timezone")
    @INObjectFieldAnnotation(column="timezone", filter="timezone")
    public String Timezone;

    @Expose
    @SerializedName("registration_id")
    @INObjectFieldAnnotation(column="registration_id", filter="registration_id")
    public String RegistrationId;

    /**
     * The JSON key is application while the column is application_id, so renaming one side does
     * not rename the other.
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column="application_id", filter="application")
    public long ApplicationId;

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column="created_at", filter="created_at")
    public long CreatedAt;

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column="updated_at", filter="updated_at")
    public long UpdatedAt;

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column="deleted", filter="deleted")
    public int Deleted;

    public INGCMDevice() { }

    /**
     * Parameter order matches the column order INGCMDeviceDao.readEntity passes in, so any
     * reordering here must be mirrored there.
     */
    public INGCMDevice(Long id, String name, int active, String timezone, String registrationId, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.Name = name;
        this.Active = active;
        this.Timezone = timezone;
        this.RegistrationId = registrationId;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        this.Active = active;
    }

    public String getTimezone() {
        return Timezone;
    }

    public void setTimezone(String timezone) {
        this.Timezone = timezone;
    }

    public String getRegistrationId() {
        return RegistrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.RegistrationId = registrationId;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one; a
     * new field must go in at the same position in both. writeValue is used for Id because it
     * writes a type tag and can carry null, which writeLong cannot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.Active);
        dest.writeString(this.Timezone);
        dest.writeString(this.RegistrationId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INGCMDevice(Parcel in) {
        // Casting readValue to Long gives null when writeValue stored null, so an unsaved Id
        // survives the round trip.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Active = in.readInt();
        this.Timezone = in.readString();
        this.RegistrationId = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<INGCMDevice> CREATOR = new Parcelable.Creator<INGCMDevice>() {
        @Override
        public INGCMDevice createFromParcel(Parcel source) {
            return new INGCMDevice(source);
        }

        @Override
        public INGCMDevice[] newArray(int size) {
            return new INGCMDevice[size];
        }
    };
}
