/*
 * Holds one track point: an X/Y position on a floor, optional tag and channel strings, and the
 * application, timestamp and deleted fields that the INObject overrides expose. Each stored field
 * is named three ways: its JSON key for Gson, and through INObjectFieldAnnotation its database
 * column and its filter name. The argument constructor and writeToParcel both follow the column
 * order used by INTrackPointDao.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in intrack_trackpoint and served at /intrack/trackpoints/.
 */
@INObjectAnnotation(slug = "trackpoint", url = "/intrack/trackpoints/")
public class INTrackPoint extends INObject {

    /**
     * Null until the row is inserted and the DAO writes the new row id back.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("x")
    @Expose
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    @SerializedName("y")
    @Expose
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
    /**
     * The JSON key is floor, but the value is the floor's id and is stored in floor_id.
     */
    @SerializedName("floor")
    @Expose
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    /**
     * Tag and Channel may be null; they map to nullable TEXT columns.
     */
    @SerializedName("tag")
    @Expose
    @INObjectFieldAnnotation(column = "tag", filter = "tag")
    public String Tag;
    @SerializedName("channel")
    @Expose
    @INObjectFieldAnnotation(column = "channel", filter = "channel")
    public String Channel;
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
     * Has no annotations, no column and no parcel slot, so it is neither stored nor parceled with
     * the other fields.
     */
    public INFloor Floor;

    /**
     * Leaves every field at its default: Id and the strings null, the numbers 0.
     */
    public INTrackPoint() {
    }

    /**
     * Argument order matches the column order that INTrackPointDao.readEntity reads.
     */
    public INTrackPoint(Long Id, float X, float Y, long FloorId, String Tag, String Channel, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.X = X;
        this.Y = Y;
        this.FloorId = FloorId;
        this.Tag = Tag;
        this.Channel = Channel;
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
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike writeLong, writeValue accepts a null Id because it writes a type tag before the
        // value.
        dest.writeValue(Id);
        dest.writeFloat(X);
        dest.writeFloat(Y);
        dest.writeLong(FloorId);
        dest.writeString(Tag);
        dest.writeString(Channel);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
