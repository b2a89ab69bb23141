/*
 * Models one connection between two graph points, tagged with a building and an application, as
 * nine stored fields with Gson and column annotations. FirstPointId and SecondPointId hold the
 * endpoint keys. FirstPoint and SecondPoint are object links that carry no annotations and are not
 * set here. The full constructor and writeToParcel handle only the nine stored fields, in column
 * order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmap_graphedge and served at /inmap/graphedges/.
 */
@INObjectAnnotation(slug = "graphedge", url = "/inmap/graphedges/")
public class INGraphEdge extends INObject {

    /**
     * Boxed so it can be null before the edge has a key.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * JSON key first_point, column first_point_id. This holds only a key, and the class never sets
     * FirstPoint from it.
     */
    @SerializedName("first_point")
    @Expose
    @INObjectFieldAnnotation(column = "first_point_id", filter = "first_point")
    public long FirstPointId;
    @SerializedName("second_point")
    @Expose
    @INObjectFieldAnnotation(column = "second_point_id", filter = "second_point")
    public long SecondPointId;
    /**
     * Kept as a raw int; no named values for it are defined in this class.
     */
    @SerializedName("connection_type")
    @Expose
    @INObjectFieldAnnotation(column = "connection_type", filter = "connection_type")
    public int ConnectionType;
    /**
     * JSON key "building" but column building_id; the filter uses the JSON name.
     */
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
     * FirstPoint and SecondPoint have no annotations and stay null after either constructor.
     */
    public INGraphPoint FirstPoint;
    public INGraphPoint SecondPoint;

    /**
     * Leaves Id and both point links null and every primitive at 0.
     */
    public INGraphEdge() {
    }

    /**
     * Argument order matches the column order that INGraphEdgeDao.readEntity reads.
     */
    public INGraphEdge(Long Id, long FirstPointId, long SecondPointId, int ConnectionType, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.FirstPointId = FirstPointId;
        this.SecondPointId = SecondPointId;
        this.ConnectionType = ConnectionType;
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
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, because Id may be null; the two point keys follow as plain longs, and the
        // point links are skipped.
        dest.writeValue(Id);
        dest.writeLong(FirstPointId);
        dest.writeLong(SecondPointId);
        dest.writeInt(ConnectionType);
        dest.writeLong(BuildingId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
