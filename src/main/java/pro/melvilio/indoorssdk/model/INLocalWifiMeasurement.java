/*
 * Holds one local Wi-Fi measurement row: the cell, floor and building ids, a BSSID, RSSI and
 * Variance values, Heading and AngleNumber, MX, MY and MZ, plus application id and timestamps.
 * Gson fills the annotated fields from JSON, the sixteen-argument constructor takes them in column
 * order, and writeToParcel copies the same stored fields into a Parcel. As a WifiReading, it
 * exposes the lower-cased BSSID as its key. Each stored field has a plain getter and setter, and
 * the Cell object is held beside CellId with no annotation or accessor of its own.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

import unnamed.WifiReading;

/**
 * Stored in inmeasurement_localwifimeasurement and served at /inmeasurement/localwifimeasurements/.
 */
@INObjectAnnotation(slug = "localwifimeasurement", url = "/inmeasurement/localwifimeasurements/")
public class INLocalWifiMeasurement extends INObject implements WifiReading {

    /**
     * Boxed so it can be null until an insert assigns the row id.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key and filter use cell, while the column is cell_id; this id is stored separately
     * from the Cell object below.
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
     * The only text field; it may be null, and GetUniqueKey derives this reading's key from it.
     */
    @SerializedName("bssid")
    @Expose
    @INObjectFieldAnnotation(column = "bssid", filter = "bssid")
    public String BSSID;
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
     * Carries no annotation, so it maps to no column or filter, and writeToParcel does not write
     * it.
     */
    public INCellBase Cell;

    public INLocalWifiMeasurement() {
    }

    /**
     * Argument order matches the column order that INLocalWifiMeasurementDao.readEntity reads.
     */
    public INLocalWifiMeasurement(Long Id, long CellId, float Heading, int AngleNumber, float RSSI, float Variance, float MX, float MY, float MZ, long FloorId, String BSSID, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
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
        this.BSSID = BSSID;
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

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getCellId() {
        return CellId;
    }

    /**
     * Changes only the id and leaves Cell as it is, so code that uses both must update them
     * together.
     */
    public void setCellId(long CellId) {
        this.CellId = CellId;
    }

    public float getHeading() {
        return Heading;
    }

    public void setHeading(float Heading) {
        this.Heading = Heading;
    }

    public int getAngleNumber() {
        return AngleNumber;
    }

    public void setAngleNumber(int AngleNumber) {
        this.AngleNumber = AngleNumber;
    }

    public float getRSSI() {
        return RSSI;
    }

    public void setRSSI(float RSSI) {
        this.RSSI = RSSI;
    }

    public float getVariance() {
        return Variance;
    }

    public void setVariance(float Variance) {
        this.Variance = Variance;
    }

    public float getMX() {
        return MX;
    }

    public void setMX(float MX) {
        this.MX = MX;
    }

    public float getMY() {
        return MY;
    }

    public void setMY(float MY) {
        this.MY = MY;
    }

    public float getMZ() {
        return MZ;
    }

    public void setMZ(float MZ) {
        this.MZ = MZ;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long FloorId) {
        this.FloorId = FloorId;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        // Replacing the BSSID also changes the value GetUniqueKey returns.
        this.BSSID = BSSID;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long BuildingId) {
        this.BuildingId = BuildingId;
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
    public String GetUniqueKey() {
        // A null BSSID gives a null key; otherwise case is folded, so AB:CD and ab:cd both give
        // the key ab:cd.
        return BSSID == null ? null : BSSID.toLowerCase();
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
        // writeValue writes a type tag, so the boxed key parcels even when null.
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
        // writeString accepts null, so a measurement without a BSSID still parcels; the order
        // matches the constructor's argument order.
        dest.writeString(BSSID);
        dest.writeLong(BuildingId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
