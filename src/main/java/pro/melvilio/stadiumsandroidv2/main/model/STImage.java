/*
 * Describes an image record that moves between three forms. Gson reads and writes it as JSON
 * through the serialized names on its public fields. STImageDao stores it as a row of the
 * stadiums_image table through the getters, the setters and the ten-argument constructor.
 * Android's Parcel mechanism copies it between components through writeToParcel, the Parcel
 * constructor and CREATOR. Each getter and setter touches only its matching public field, so
 * writing a field directly and calling its setter have the same effect.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.model.INObject;

/**
 * Implementation of INObject in stadiums application
 */
@INObjectAnnotation(slug = "image", url = "/images/")
@SuppressLint("ParcelCreator")
public class STImage extends INObject {
    /**
     * Boxed Long so an image can exist with no id; STImageDao treats null as "no key yet" and
     * fills it from the row id after insert.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery", filter = "gallery")
    public long GalleryId;
    @Expose
    @SerializedName("thumbnail")
    @INObjectFieldAnnotation(column = "thumbnail", filter = "thumbnail")
    public String Thumbnail;
    @Expose
    @SerializedName("power")
    @INObjectFieldAnnotation(column = "power", filter = "power")
    public float Power;
    /**
     * The JSON key is application but the column name given to the SDK annotation is
     * application_id, so the two names must be changed separately.
     */
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;
    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Arguments follow STImageDao's column order (id, image, gallery, name, thumbnail, ...), not
     * the field order or the parcel order. readEntity passes them by position, so image and name,
     * both Strings, would swap without a compile error if reordered.
     */
    public STImage(Long id, String image, long gallery_id, String name, String thumbnail, float power, long application_id, long created_at, long updated_at, int deleted) {
        this.Id = id;
        this.Image = image;
        this.GalleryId = gallery_id;
        this.Name = name;
        this.Thumbnail = thumbnail;
        this.Power = power;
        this.ApplicationId = application_id;
        this.CreatedAt = created_at;
        this.UpdatedAt = updated_at;
        this.Deleted = deleted;
    }

    public STImage() {

    }

    @Override
    public Long getId() {
        return this.Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public long getGalleryId() {
        return this.GalleryId;
    }

    public void setGalleryId(long galleryId) {
        this.GalleryId = galleryId;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getThumbnail() {
        return this.Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.Thumbnail = thumbnail;
    }

    public float getPower() {
        return this.Power;
    }

    public void setPower(float power) {
        this.Power = power;
    }

    @Override
    public long getApplicationId() {
        return this.ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        this.ApplicationId = applicationId;
    }

    public long getCreatedAt() {
        return this.CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return this.UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; writeValue is used for Id
        // because it records a type tag and can carry null, which writeLong cannot.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeString(this.Thumbnail);
        dest.writeFloat(this.Power);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; reading Name and Image in the
     * other order would swap the two strings without any error.
     */
    protected STImage(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.Thumbnail = in.readString();
        this.Power = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild STImage objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<STImage> CREATOR = new Parcelable.Creator<STImage>() {
        public STImage createFromParcel(Parcel source) {
            return new STImage(source);
        }

        public STImage[] newArray(int size) {
            return new STImage[size];
        }
    };
}
