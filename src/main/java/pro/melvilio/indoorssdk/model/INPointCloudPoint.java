/*
 * Holds one record with X, Y and Z float coordinates, the id of its chunk, an application id, two
 * timestamps and an integer deleted value. The fields are public and mutable, with the same layout
 * as INPointCloudLocalPoint. Gson maps the fields to JSON keys, the field annotations pair each
 * field with a column name and a filter key, and the class annotation tags the type with a slug
 * and a URL path. The nine-argument constructor and writeToParcel share one field order, so a
 * field change must update both.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inpointcloud_point and served at /inpointcloud/points/.
 */
@INObjectAnnotation(slug = "point", url = "/inpointcloud/points/")
public class INPointCloudPoint extends INObject {

    /**
     * Boxed so an instance can exist before it has a key; getId returns null in that case.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("chunk")
    @Expose
    @INObjectFieldAnnotation(column = "chunk_id", filter = "chunk")
    public long ChunkId;
    @SerializedName("x")
    @Expose
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    @SerializedName("y")
    @Expose
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
    @SerializedName("z")
    @Expose
    @INObjectFieldAnnotation(column = "z", filter = "z")
    public float Z;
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
     * Leaves Id null and all primitives at zero, ready to be filled field by field, for example by
     * Gson.
     */
    public INPointCloudPoint() {
    }

    /**
     * Argument order matches the column order that INPointCloudPointDao.readEntity reads.
     */
    public INPointCloudPoint(Long Id, long ChunkId, float X, float Y, float Z, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.ChunkId = ChunkId;
        this.X = X;
        this.Y = Y;
        this.Z = Z;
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
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here, Id, then ChunkId, X, Y, Z and the rest, is the order any reader of
        // this parcel must follow.
        dest.writeValue(Id);
        dest.writeLong(ChunkId);
        dest.writeFloat(X);
        dest.writeFloat(Y);
        dest.writeFloat(Z);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
