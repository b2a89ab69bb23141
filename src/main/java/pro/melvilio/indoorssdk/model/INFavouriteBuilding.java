/*
 * Holds one favourite-building record, which links a building id and a user id within an
 * application and adds timestamps and a deleted flag. Each field is tied to a Gson JSON key and,
 * through INObjectFieldAnnotation, to a table column and a filter name. The seven-argument
 * constructor and writeToParcel both follow column order, id first, and each field has a getter
 * and a setter.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in infavourite_favouritebuilding and served at /infavourite/favouritebuildings/.
 */
@INObjectAnnotation(slug = "favouritebuilding", url = "/infavourite/favouritebuildings/")
public class INFavouriteBuilding extends INObject {

    /**
     * Id is nullable so that a record not yet inserted has no key. The primitive fields default to
     * zero.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The building is held only as its id. JSON "building" maps to the column "building_id", and
     * no field holds the building object itself.
     */
    @SerializedName("building")
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
    /**
     * The user is also held only as an id: JSON and filter "user", column "user_id".
     */
    @SerializedName("user")
    @Expose
    @INObjectFieldAnnotation(column = "user_id", filter = "user")
    public long UserId;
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
     * Leaves Id null and the other fields at zero, for Gson or for callers that set the fields one
     * by one.
     */
    public INFavouriteBuilding() {
    }

    /**
     * Argument order matches the column order that INFavouriteBuildingDao.readEntity reads.
     */
    public INFavouriteBuilding(Long Id, long BuildingId, long UserId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.BuildingId = BuildingId;
        this.UserId = UserId;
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

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long BuildingId) {
        this.BuildingId = BuildingId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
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


    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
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
        // writeValue tags the value with its type, so a null Id is written safely; writeLong would
        // unbox and throw on null. A reader must use the same order and read Id with readValue.
        dest.writeValue(Id);
        dest.writeLong(BuildingId);
        dest.writeLong(UserId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
