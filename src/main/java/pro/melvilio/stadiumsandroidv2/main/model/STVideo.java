/*
 * Describes one 360 video as a single record with three readers: Gson fills it from server JSON
 * through the SerializedName keys, the indoors SDK maps it through its column and filter
 * annotations, and STVideoDao stores and reads it in the stadiums_video table. The overrides of
 * getId, getApplicationId and getUpdatedAt give INObject's accessors the key, the application id
 * and the update time from the matching fields.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.model.INObject;

/**
 * A 360 video of a stadium video gallery (STStadium.VideoGallery); stored in stadiums_video.
 */
@INObjectAnnotation(slug = "video", url = "/videos/")
public class STVideo extends INObject {

    /**
     * Id is a boxed Long so it can be null until the record has a key; STVideoDao then leaves it
     * unbound and SQLite assigns one.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    @SerializedName("video")
    @Expose
    @INObjectFieldAnnotation(column = "video", filter = "video")
    public String Video;
    @SerializedName("thumbnail")
    @Expose
    @INObjectFieldAnnotation(column = "thumbnail", filter = "thumbnail")
    public String Thumbnail;
    @SerializedName("video_gallery")
    @Expose
    @INObjectFieldAnnotation(column = "video_gallery", filter = "video_gallery")
    public long VideoGalleryId;
    /**
     * The JSON key and the column differ here: "application" in JSON, "application_id" in the
     * table.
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
     * Gson uses a no-argument constructor when one exists, then sets the exposed fields.
     */
    public STVideo() {
    }

    /**
     * Argument order matches the column order that STVideoDao.readEntity reads.
     */
    public STVideo(Long Id, String Name, String Video, String Thumbnail, long VideoGalleryId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.Video = Video;
        this.Thumbnail = Thumbnail;
        this.VideoGalleryId = VideoGalleryId;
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
        // writeValue, unlike writeLong, also records a type tag, so a null Id can be written.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeString(Video);
        dest.writeString(Thumbnail);
        // The primitive fields are written as they are; one never set from JSON or the database
        // stays 0.
        dest.writeLong(VideoGalleryId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
