/*
 * Holds one record tied to a building and a floor, with a nullable string payload, an application
 * id, two timestamps and an integer deleted value. The fields are public and mutable, and their
 * layout matches INPointCloudChunk field for field. Gson maps the fields to JSON keys,
 * INPointCloudLocalChunkDao keeps them in columns named like the annotations' column values, and
 * the class annotation gives the type its own slug and URL path. The full constructor,
 * writeToParcel and the DAO's Properties, bindValues and readEntity share one field order, so they
 * change together.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inpointcloud_localchunk and served at /inpointcloud/localchunks/.
 */
@INObjectAnnotation(slug = "localchunk", url = "/inpointcloud/localchunks/")
public class INPointCloudLocalChunk extends INObject {

    /**
     * Stays null on a new instance until the DAO's insert stores the assigned key through
     * updateKeyAfterInsert.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("building")
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
    @SerializedName("floor")
    @Expose
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    /**
     * Nullable, unlike the other non-key fields: the DAO leaves a null unbound so the column gets
     * NULL, and reads NULL back as null.
     */
    @SerializedName("data")
    @Expose
    @INObjectFieldAnnotation(column = "data", filter = "data")
    public String Data;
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

    public INPointCloudLocalChunk() {
    }

    /**
     * Argument order matches the column order that INPointCloudLocalChunkDao.readEntity reads.
     */
    public INPointCloudLocalChunk(Long Id, long BuildingId, long FloorId, String Data, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.BuildingId = BuildingId;
        this.FloorId = FloorId;
        this.Data = Data;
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
        dest.writeValue(Id);
        dest.writeLong(BuildingId);
        dest.writeLong(FloorId);
        // writeString takes null, so a null Data does not stop the parcel write.
        dest.writeString(Data);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
