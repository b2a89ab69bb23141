/*
 * Holds one favourite-owner record, which links an owner id and a user id within an application
 * and adds timestamps and a deleted flag. Fields map to Gson JSON keys and, through
 * INObjectFieldAnnotation, to columns and filter names. Other code reads and writes the public
 * fields directly, as the DAO does. Only the id, application and update-time getters exist, and
 * each overrides a supertype method.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in infavourite_favouriteowner and served at /infavourite/favouriteowners/.
 */
@INObjectAnnotation(slug = "favouriteowner", url = "/infavourite/favouriteowners/")
public class INFavouriteOwner extends INObject {

    /**
     * Id is a nullable Long, so an unsaved record has no key. The primitive fields start at zero.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("owner")
    @Expose
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;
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
     * Leaves every field at its default, for Gson or for field-by-field filling.
     */
    public INFavouriteOwner() {
    }

    /**
     * Argument order matches the column order that INFavouriteOwnerDao.readEntity reads.
     */
    public INFavouriteOwner(Long Id, long OwnerId, long UserId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.OwnerId = OwnerId;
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

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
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
        // Id goes through writeValue, which writes a type tag and accepts null, where writeLong
        // would unbox and throw. A reader needs readValue for it and the same field order.
        dest.writeValue(Id);
        dest.writeLong(OwnerId);
        dest.writeLong(UserId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
