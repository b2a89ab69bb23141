/*
 * Holds one point record as a mutable bean. The record has Lat, Lon, Altitude, Heading and Range,
 * and refers to an asset by its ARAssetId number. Gson fills it from JSON via @SerializedName,
 * INGeoARPointDao stores it in its table, and Android passes it between components as a
 * Parcelable. The twelve annotated fields keep one order across the full constructor,
 * writeToParcel and the Parcel constructor, and the parcel format depends on that order. The Floor
 * and ARAsset object fields lie outside the parcel and DAO paths.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug="geoarpoint", url="/inar/geoarpoints/")
public class INGeoARPoint extends INObject {

    /**
     * Boxed so a point that has not been stored can carry null; the parcel round trip and the DAO
     * both keep that null, and the DAO treats it as no key.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column="id", filter="id")
    public Long Id;

    /**
     * Holds only the id number, under JSON key arasset and column arasset_id; nothing here fills
     * the ARAsset field from it.
     */
    @Expose
    @SerializedName("arasset")
    @INObjectFieldAnnotation(column="arasset_id", filter="arasset")
    public long ARAssetId;

    /**
     * The DAO widens these floats to double when binding and reads them back with getFloat; float
     * to double is exact, so a stored value such as 55.75f comes back as the same float.
     */
    @Expose
    @SerializedName("lat")
    @INObjectFieldAnnotation(column="lat", filter="lat")
    public float Lat;

    @Expose
    @SerializedName("lon")
    @INObjectFieldAnnotation(column="lon", filter="lon")
    public float Lon;

    @Expose
    @SerializedName("altitude")
    @INObjectFieldAnnotation(column="altitude", filter="altitude")
    public float Altitude;

    @Expose
    @SerializedName("heading")
    @INObjectFieldAnnotation(column="heading", filter="heading")
    public float Heading;

    @Expose
    @SerializedName("range")
    @INObjectFieldAnnotation(column="range", filter="range")
    public int Range;

    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column="active", filter="active")
    public int Active;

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

    /**
     * These fields are not annotated, not in any constructor, not parcelled and not bound by
     * INGeoARPointDao, so copies rebuilt from a Parcel or a database row have them null until the
     * caller sets them.
     */
    public INFloor Floor;
    public INARAsset ARAsset;

    public INGeoARPoint() {}

    /**
     * Parameter order matches the column order INGeoARPointDao.readEntity passes in, so any
     * reordering here must be mirrored there.
     */
    public INGeoARPoint(Long id, long arAssetId, float lat, float lon, float altitude, float heading, int range, int active, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.ARAssetId = arAssetId;
        this.Lat = lat;
        this.Lon = lon;
        this.Altitude = altitude;
        this.Heading = heading;
        this.Range = range;
        this.Active = active;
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

    public long getARAssetId() {
        return ARAssetId;
    }

    public void setARAssetId(long arAssetId) {
        this.ARAssetId = arAssetId;
    }

    public float getLat() {
        return Lat;
    }

    public void setLat(float lat) {
        this.Lat = lat;
    }

    public float getLon() {
        return Lon;
    }

    public void setLon(float lon) {
        this.Lon = lon;
    }

    public float getAltitude() {
        return Altitude;
    }

    public void setAltitude(float altitude) {
        this.Altitude = altitude;
    }

    public float getHeading() {
        return Heading;
    }

    public void setHeading(float heading) {
        this.Heading = heading;
    }

    public int getRange() {
        return Range;
    }

    public void setRange(int range) {
        this.Range = range;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        this.Active = active;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag so a null Id can be written; the remaining writes must stay
        // in the same order as the reads in the Parcel constructor. Floor and ARAsset are not
        // written.
        dest.writeValue(this.Id);
        dest.writeLong(this.ARAssetId);
        dest.writeFloat(this.Lat);
        dest.writeFloat(this.Lon);
        dest.writeFloat(this.Altitude);
        dest.writeFloat(this.Heading);
        dest.writeInt(this.Range);
        dest.writeInt(this.Active);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INGeoARPoint(Parcel in) {
        // Casting readValue to Long gives null when null was written, so an unsaved Id survives
        // the round trip.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.ARAssetId = in.readLong();
        this.Lat = in.readFloat();
        this.Lon = in.readFloat();
        this.Altitude = in.readFloat();
        this.Heading = in.readFloat();
        this.Range = in.readInt();
        this.Active = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<INGeoARPoint> CREATOR = new Parcelable.Creator<INGeoARPoint>() {
        @Override
        public INGeoARPoint createFromParcel(Parcel source) {
            return new INGeoARPoint(source);
        }

        @Override
        public INGeoARPoint[] newArray(int size) {
            return new INGeoARPoint[size];
        }
    };
}
