/*
 * Holds one media asset record in a shape that three mappings share. Gson reads and writes each
 * stored field under its @SerializedName key, the project's field annotation gives its table
 * column and filter key, and INMediaAssetDao binds and reads the same fields by position. The ten
 * stored fields keep one order in the constructor, the DAO columns and writeToParcel, so adding or
 * moving a field means changing all three. Reference-typed fields may be null and map to nullable
 * columns, while primitive fields default to zero and map to NOT NULL columns.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmedia_mediaasset and served at /inmedia/mediaassets/.
 */
@INObjectAnnotation(slug = "mediaasset", url = "/inmedia/mediaassets/")
public class INMediaAsset extends INObject {

    /**
     * Boxed so that a record not yet inserted can carry null; the DAO then leaves the key unbound
     * and writes the generated row id back here.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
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
    @SerializedName("file")
    @Expose
    @INObjectFieldAnnotation(column = "file", filter = "file")
    public String File;
    /**
     * A primitive, so a payload without this key leaves it at 0 from the no-arg constructor.
     */
    @SerializedName("duration")
    @Expose
    @INObjectFieldAnnotation(column = "duration", filter = "duration")
    public int Duration;
    /**
     * The JSON key and filter are "application" while the column is "application_id".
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
    @SerializedName("deleted")
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Leaves Id and the strings null and every number at 0; Gson can build instances through it
     * before filling fields.
     */
    public INMediaAsset() {
    }

    /**
     * Argument order matches the column order that INMediaAssetDao.readEntity reads.
     */
    public INMediaAsset(Long Id, String Title, String Description, String Image, String File, int Duration, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Title = Title;
        this.Description = Description;
        this.Image = Image;
        this.File = File;
        this.Duration = Duration;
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
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null Id is encoded, where writeLong
        // would fail unboxing it.
        dest.writeValue(Id);
        // writeString accepts null, so the nullable strings need no check before writing.
        dest.writeString(Title);
        dest.writeString(Description);
        dest.writeString(Image);
        dest.writeString(File);
        dest.writeInt(Duration);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
