/*
 * Holds one owner record with text contact fields, ids of a gallery and a category, and
 * application and timestamp fields, plus five object and list references. Gson maps the fourteen
 * stored fields by their @SerializedName keys, and the project's field annotation names their
 * columns and filter keys. The constructor and writeToParcel use one order for those fourteen. The
 * references have no annotations, no constructor argument and no parcel entry, so they are null
 * until assigned elsewhere.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inapp_owner and served at /inapp/owners/.
 */
@INObjectAnnotation(slug = "owner", url = "/inapp/owners/")
public class INOwner extends INObject {

    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    @SerializedName("description")
    @Expose
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;
    @SerializedName("image")
    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    /**
     * JSON key "gallery" maps to column "gallery_id"; as a primitive it reads 0 when the payload
     * omits it.
     */
    @SerializedName("gallery")
    @Expose
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
    /**
     * JSON key "category" maps to column "category_id", with the same 0 default.
     */
    @SerializedName("category")
    @Expose
    @INObjectFieldAnnotation(column = "category_id", filter = "category")
    public long CategoryId;
    /**
     * Phone, Email, Website and Time are plain strings that may be null; nothing here checks their
     * format.
     */
    @SerializedName("phone")
    @Expose
    @INObjectFieldAnnotation(column = "phone", filter = "phone")
    public String Phone;
    @SerializedName("email")
    @Expose
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;
    @SerializedName("website")
    @Expose
    @INObjectFieldAnnotation(column = "website", filter = "website")
    public String Website;
    @SerializedName("time")
    @Expose
    @INObjectFieldAnnotation(column = "time", filter = "time")
    public String Time;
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
    public INCategory Category;
    public INImageGallery ImageGallery;
    /**
     * Declared as ArrayList and left null, so callers must create or check the list before use.
     */
    public ArrayList<INOwnerEvent> Events;
    public ArrayList<INOwnerEventSchedule> EventSchedules;
    public ArrayList<INOwnerNews> News;

    /**
     * Gson can build through this constructor, leaving references and lists null.
     */
    public INOwner() {
    }

    /**
     * Argument order matches the column order that INOwnerDao.readEntity reads.
     */
    public INOwner(Long Id, String Name, String Description, String Image, long GalleryId, long CategoryId, String Phone, String Email, String Website, String Time, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        // Copies arguments as given; null strings and a null Id are accepted.
        this.Id = Id;
        this.Name = Name;
        this.Description = Description;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.CategoryId = CategoryId;
        this.Phone = Phone;
        this.Email = Email;
        this.Website = Website;
        this.Time = Time;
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
        // writeValue tags the boxed Id so a null survives, and writeString handles each nullable
        // string, so only the longs and the final int need real values.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeString(Description);
        dest.writeString(Image);
        // GalleryId and CategoryId are written between Image and Phone, matching constructor
        // order; a reader must follow this sequence.
        dest.writeLong(GalleryId);
        dest.writeLong(CategoryId);
        dest.writeString(Phone);
        dest.writeString(Email);
        dest.writeString(Website);
        dest.writeString(Time);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
