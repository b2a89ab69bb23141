/*
 * Carries one category record in public fields used by Gson through the SerializedName keys, by
 * INCategoryDao through the column order, and by Android parcels through writeToParcel.
 * CategoryType and Owners have no annotations and no column, so the DAO never fills them and they
 * stay null until other code sets them. clone gives a field-by-field copy for callers that want a
 * separate instance, and the overridden getters expose the id, application id and update time to
 * INObject.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inapp_category and served at /inapp/categories/.
 */
@INObjectAnnotation(slug = "category", url = "/inapp/categories/")
public class INCategory extends INObject implements Cloneable {

    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    @SerializedName("image")
    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    /**
     * The column gallery_id and the JSON key gallery name this same long field; CategoryTypeId
     * below follows the same pattern.
     */
    @SerializedName("gallery")
    @Expose
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
    @SerializedName("category_type")
    @Expose
    @INObjectFieldAnnotation(column = "category_type_id", filter = "category_type")
    public long CategoryTypeId;
    /**
     * Copied through unchanged; nothing here orders categories by it.
     */
    @SerializedName("priority")
    @Expose
    @INObjectFieldAnnotation(column = "priority", filter = "priority")
    public int Priority;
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
     * Not annotated and absent from the constructor and the DAO, so a category loaded from the
     * table has this null.
     */
    public INCategoryType CategoryType;
    /**
     * Also outside the table; writeToParcel skips it, and clone shares the same list object with
     * the copy.
     */
    public ArrayList<INOwner> Owners;

    /**
     * Leaves Id, Name, Image and both relations null and every number at zero.
     */
    public INCategory() {
    }

    /**
     * Argument order matches the column order that INCategoryDao.readEntity reads.
     */
    public INCategory(Long Id, String Name, String Image, long GalleryId, long CategoryTypeId, int Priority, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.CategoryTypeId = CategoryTypeId;
        this.Priority = Priority;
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
    public INCategory clone() {
        // super.clone copies fields shallowly, so the clone and the original share one Owners list
        // and one CategoryType object, and changing either list is seen through both.
        try {
            return (INCategory) super.clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if a superclass clone refuses, since this class implements Cloneable.
            throw new InternalError();
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null Id distinguishable, which writeLong cannot do.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeString(Image);
        dest.writeLong(GalleryId);
        dest.writeLong(CategoryTypeId);
        dest.writeInt(Priority);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
