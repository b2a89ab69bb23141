/*
 * Holds one building event record as a plain mutable object that three mappings share. Gson uses
 * the JSON names in @SerializedName, INObjectFieldAnnotation gives each field a storage column and
 * a filter name, and INBuildingEventDao moves the same eleven stored fields in and out of SQLite
 * by position. The INObject overrides expose Id, ApplicationId and UpdatedAt, and writeToParcel
 * flattens the stored fields in column order. Key fields are named differently in each mapping:
 * GalleryId is JSON "gallery", filter "gallery" and column "gallery_id". Building has no
 * annotation and no column, so neither the DAO nor the parcel touches it.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inevent_buildingevent and served at /inevent/buildingevents/.
 */
@INObjectAnnotation(slug = "buildingevent", url = "/inevent/buildingevents/")
public class INBuildingEvent extends INObject {

    /**
     * Id is the only boxed number, so it can be null before the first insert; the primitive fields
     * below default to 0 and map to NOT NULL columns.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Title, Description and Image may be null; the DAO stores a null as SQL NULL and reads it
     * back as null.
     */
    @SerializedName("title")
    @Expose
    @INObjectFieldAnnotation(column = "title", filter = "title")
    public String Title;
    @SerializedName("description")
    @Expose
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;
    @SerializedName("image")
    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    @SerializedName("gallery")
    @Expose
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
    @SerializedName("active")
    @Expose
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;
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
    public INBuilding Building;

    /**
     * Leaves Id and the three strings null and every number 0; with Id null, an insert through the
     * DAO lets SQLite choose the key.
     */
    public INBuildingEvent() {
    }

    /**
     * Argument order matches the column order that INBuildingEventDao.readEntity reads.
     */
    public INBuildingEvent(Long Id, String Title, String Description, String Image, long GalleryId, int Active, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Title = Title;
        this.Description = Description;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.Active = Active;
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
        // writeValue is used for Id because it writes a type tag and accepts null, which writeLong
        // cannot; any reader must take the values back in exactly this order.
        dest.writeValue(Id);
        dest.writeString(Title);
        dest.writeString(Description);
        dest.writeString(Image);
        dest.writeLong(GalleryId);
        dest.writeInt(Active);
        dest.writeLong(BuildingId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
