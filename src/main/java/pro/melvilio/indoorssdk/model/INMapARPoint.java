/*
 * Holds one record of the "inar_maparpoint" table in public fields with getters and setters, and
 * can be passed between Android components as a Parcelable. For each persisted field, Gson
 * annotations name the JSON key, and INObjectFieldAnnotation gives a column and a filter name; the
 * class annotation gives a slug and a url. writeToParcel and the Parcel constructor must handle
 * the same fourteen fields in the same order and with the same types. Asset, Floor and Distance
 * take no part in parceling, in the constructors or in INMapARPointDao.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Entity mapped to table "inar_maparpoint".
 */
@INObjectAnnotation(
        slug = "maparpoint",
        url="/inar/maparpoints/"
)
public class INMapARPoint extends INObject implements Parcelable {

    /**
     * Boxed so that null can mean no id yet; INMapARPointDao leaves a null id unbound on insert,
     * and SQLite then assigns one.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key "asset" and the column "asset_id" are set independently per field, so renaming
     * one does not change the other.
     */
    @Expose
    @SerializedName("asset")
    @INObjectFieldAnnotation(column = "asset_id", filter = "asset")
    public long AssetId;
    @Expose
    @SerializedName("x")
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    @Expose
    @SerializedName("y")
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    @Expose
    @SerializedName("roll")
    @INObjectFieldAnnotation(column = "roll", filter = "roll")
    public float Roll;
    @Expose
    @SerializedName("pitch")
    @INObjectFieldAnnotation(column = "pitch", filter = "pitch")
    public float Pitch;
    @Expose
    @SerializedName("yaw")
    @INObjectFieldAnnotation(column = "yaw", filter = "yaw")
    public float Yaw;
    @Expose
    @SerializedName("range")
    @INObjectFieldAnnotation(column = "range", filter = "range")
    public int Range;
    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;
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
     * Parameters follow the DAO's column ordinals, and INMapARPointDao.readEntity passes cursor
     * values positionally, so reordering them would silently swap same-typed fields such as X and
     * Y or Roll and Pitch.
     */
    public INMapARPoint(Long Id, long AssetId, float X, float Y, long FloorId, float Roll, float Pitch, float Yaw, int Range, int Active, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.AssetId = AssetId;
        this.X = X;
        this.Y = Y;
        this.FloorId = FloorId;
        this.Roll = Roll;
        this.Pitch = Pitch;
        this.Yaw = Yaw;
        this.Range = Range;
        this.Active = Active;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id, Asset and Floor null and every numeric field at 0.
     */
    public INMapARPoint() {
    }

    /**
     * Overrides the superclass accessor; returns null until an id has been set.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getAssetId() {
        return AssetId;
    }

    public void setAssetId(long AssetId) {
        this.AssetId = AssetId;
    }

    public float getX() {
        return X;
    }

    public void setX(float X) {
        this.X = X;
    }

    public float getY() {
        return Y;
    }

    public void setY(float Y) {
        this.Y = Y;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long FloorId) {
        this.FloorId = FloorId;
    }

    public float getRoll() {
        return Roll;
    }

    public void setRoll(float Roll) {
        this.Roll = Roll;
    }

    public float getPitch() {
        return Pitch;
    }

    public void setPitch(float Pitch) {
        this.Pitch = Pitch;
    }

    public float getYaw() {
        return Yaw;
    }

    public void setYaw(float Yaw) {
        this.Yaw = Yaw;
    }

    public int getRange() {
        return Range;
    }

    public void setRange(int Range) {
        this.Range = Range;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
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
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value and so can carry a null Id, while the
        // primitives use fixed-type writes; the Parcel constructor must read back in exactly this
        // order.
        dest.writeValue(this.Id);
        dest.writeLong(this.AssetId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.FloorId);
        dest.writeFloat(this.Roll);
        dest.writeFloat(this.Pitch);
        dest.writeFloat(this.Yaw);
        dest.writeInt(this.Range);
        dest.writeInt(this.Active);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    public INARAsset Asset;
    public INFloor Floor;
    public float Distance;
    protected INMapARPoint(Parcel in) {
        // readValue with Long's class loader returns the Long or null that writeValue stored; a
        // Parcel carries no field names, so any change in read order scrambles the fields.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.AssetId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.FloorId = in.readLong();
        this.Roll = in.readFloat();
        this.Pitch = in.readFloat();
        this.Yaw = in.readFloat();
        this.Range = in.readInt();
        this.Active = in.readInt();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of the requested size, filled with nulls.
     */
    public static final Creator<INMapARPoint> CREATOR = new Creator<INMapARPoint>() {
        @Override
        public INMapARPoint createFromParcel(Parcel source) {
            return new INMapARPoint(source);
        }

        @Override
        public INMapARPoint[] newArray(int size) {
            return new INMapARPoint[size];
        }
    };
}
