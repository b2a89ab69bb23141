/*
 * Holds one beacon measurement tied to a cell and a floor: a heading and angle number, RSSI and
 * variance, m_x, m_y and m_z values, and the beacon's uuid, major and minor. Each stored field has
 * a Gson JSON key and an INObjectFieldAnnotation column and filter name, and
 * INBeaconMeasurementDao reads and writes the same fields in the same order. The BeaconReading
 * methods expose the RSSI, the variance and a lower-cased uuid:major:minor key, and writeToParcel
 * writes only the stored fields.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.BeaconReading;

/**
 * Stored in inmeasurement_beaconmeasurement and served at /inmeasurement/beaconmeasurements/.
 */
@INObjectAnnotation(slug = "beaconmeasurement", url = "/inmeasurement/beaconmeasurements/")
public class INBeaconMeasurement extends INObject implements BeaconReading {

    /**
     * Boxed so that a measurement not yet saved can have a null id. The primitive fields below
     * default to 0 whenever they are not set.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key and the filter use the bare name cell, while the column is cell_id; floor,
     * building and application follow the same pattern.
     */
    @SerializedName("cell")
    @Expose
    @INObjectFieldAnnotation(column = "cell_id", filter = "cell")
    public long CellId;
    @SerializedName("heading")
    @Expose
    @INObjectFieldAnnotation(column = "heading", filter = "heading")
    public float Heading;
    @SerializedName("angle_number")
    @Expose
    @INObjectFieldAnnotation(column = "angle_number", filter = "angle_number")
    public int AngleNumber;
    @SerializedName("rssi")
    @Expose
    @INObjectFieldAnnotation(column = "rssi", filter = "rssi")
    public float RSSI;
    @SerializedName("variance")
    @Expose
    @INObjectFieldAnnotation(column = "variance", filter = "variance")
    public float Variance;
    @SerializedName("m_x")
    @Expose
    @INObjectFieldAnnotation(column = "m_x", filter = "m_x")
    public float MX;
    @SerializedName("m_y")
    @Expose
    @INObjectFieldAnnotation(column = "m_y", filter = "m_y")
    public float MY;
    @SerializedName("m_z")
    @Expose
    @INObjectFieldAnnotation(column = "m_z", filter = "m_z")
    public float MZ;
    @SerializedName("floor")
    @Expose
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    /**
     * This is the only field besides Id that may be null. The DAO binds it only when it is
     * non-null, and readEntity turns a NULL column back into null.
     */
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
    @SerializedName("building")
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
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
     * Has no annotations, has no column in INBeaconMeasurementDao and is not written by
     * writeToParcel. Nothing in this class sets it, and CellId is the value that is stored.
     */
    public INCellBase Cell;

    /**
     * Used by Gson or any other caller that fills the fields afterwards; until then every field
     * keeps its default.
     */
    public INBeaconMeasurement() {
    }

    /**
     * Argument order matches the column order that INBeaconMeasurementDao.readEntity reads.
     */
    public INBeaconMeasurement(Long Id, long CellId, float Heading, int AngleNumber, float RSSI, float Variance, float MX, float MY, float MZ, long FloorId, String UUID, int Major, int Minor, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.CellId = CellId;
        this.Heading = Heading;
        this.AngleNumber = AngleNumber;
        this.RSSI = RSSI;
        this.Variance = Variance;
        this.MX = MX;
        this.MY = MY;
        this.MZ = MZ;
        this.FloorId = FloorId;
        this.UUID = UUID;
        this.Major = Major;
        this.Minor = Minor;
        this.BuildingId = BuildingId;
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
    public float getRSSI() {
        return RSSI;
    }

    @Override
    public float getVariance() {
        return Variance;
    }

    /**
     * Same form as the scanned beacon ids (uuid:major:minor, lower case).
     */
    @Override
    public String GetUniqueKey() {
        // Example: UUID "AB-CD" with Major 5 and Minor 7 gives "ab-cd:5:7". Lower-casing affects
        // only the uuid part, and a null UUID becomes the text null inside the key.
        return (UUID + ":" + Major + ":" + Minor).toLowerCase();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Id because it records a null as well as a value. The
        // primitives after it are written bare.
        dest.writeValue(Id);
        dest.writeLong(CellId);
        dest.writeFloat(Heading);
        dest.writeInt(AngleNumber);
        dest.writeFloat(RSSI);
        dest.writeFloat(Variance);
        dest.writeFloat(MX);
        dest.writeFloat(MY);
        dest.writeFloat(MZ);
        dest.writeLong(FloorId);
        // writeString also accepts a null UUID.
        dest.writeString(UUID);
        dest.writeInt(Major);
        dest.writeInt(Minor);
        dest.writeLong(BuildingId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
