/*
 * Holds one image gallery record: a name plus the application, timestamp and deleted fields. Gson
 * fills it by the serialized keys, a DAO reads it through the constructor's column order, and
 * writeToParcel flattens the stored fields for an Android Parcel. Its ImageAssets list can hold
 * INImageAsset objects whose GalleryId refers back to a gallery; the list itself is never stored
 * or parcelled.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in ingallery_imagegallery and served at /ingallery/imagegalleries/.
 */
@INObjectAnnotation(slug = "imagegallery", url = "/ingallery/imagegalleries/")
public class INImageGallery extends INObject {

    /**
     * Boxed, so null can mean the gallery has no stored key yet.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    /**
     * The JSON key application maps to the column application_id. Being a primitive, it is 0 when
     * the JSON omits it.
     */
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
    /**
     * Stored under the deleted column and parcelled with writeInt, the only int among the fields.
     */
    @SerializedName("deleted")
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;
    /**
     * Carries no Gson or column annotation, so the stored fields and the parcel leave it out. It
     * stays null unless something assigns it.
     */
    public ArrayList<INImageAsset> ImageAssets;

    /**
     * Gson can create instances through this constructor; ImageAssets and any unset strings stay
     * null.
     */
    public INImageGallery() {
    }

    /**
     * Argument order matches the column order that INImageGalleryDao.readEntity reads.
     */
    public INImageGallery(Long Id, String Name, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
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
        // writeValue tags the value's type, which lets a null Id be written; the fields after it
        // use plain typed writes and omit ImageAssets.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
