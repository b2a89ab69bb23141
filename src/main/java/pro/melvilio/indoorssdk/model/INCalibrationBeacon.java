/*
 * Holds one calibration beacon record in public fields that three paths share. Gson fills and
 * reads them through the SerializedName keys, INCalibrationBeaconDao binds and reads them in
 * column order, and writeToParcel flattens them for Android parcels. The overridden getters hand
 * INObject the id, application id and update time. No field is checked or derived; every value is
 * stored as given.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmeasurement_calibrationbeacon and served at /inmeasurement/calibrationbeacons/.
 */
@INObjectAnnotation(slug = "calibrationbeacon", url = "/inmeasurement/calibrationbeacons/")
public class INCalibrationBeacon extends INObject {

    /**
     * Boxed so an unsaved beacon can carry a null id, which the DAO leaves unbound.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("uuid")
    @Expose
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;
    @SerializedName("major")
    @Expose
    @INObjectFieldAnnotation(column = "major", filter = "major")
    public int Major;
    @SerializedName("minor")
    @Expose
    @INObjectFieldAnnotation(column = "minor", filter = "minor")
    public int Minor;
    /**
     * Stored as an SQLite REAL; the DAO widens it to double on write and getFloat narrows it back
     * to the same float value.
     */
    @SerializedName("power")
    @Expose
    @INObjectFieldAnnotation(column = "power", filter = "power")
    public float Power;
    /**
     * The JSON key is application while the column is application_id; both name this one field.
     */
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
     * Leaves Id and UUID null and every number at zero, for code that fills the object field by
     * field.
     */
    public INCalibrationBeacon() {
    }

    /**
     * Argument order matches the column order that INCalibrationBeaconDao.readEntity reads.
     */
    public INCalibrationBeacon(Long Id, String UUID, int Major, int Minor, float Power, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.UUID = UUID;
        this.Major = Major;
        this.Minor = Minor;
        this.Power = Power;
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

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null Id can be written, which writeLong
        // could not express.
        dest.writeValue(Id);
        dest.writeString(UUID);
        dest.writeInt(Major);
        dest.writeInt(Minor);
        dest.writeFloat(Power);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
