/*
 * Category type record that crosses three boundaries. Gson reads it from JSON through the
 * @SerializedName keys, INCategoryTypeDao stores it in SQLite through its getters and setters, and
 * Android Parcel passes it between components through writeToParcel and the Parcel constructor.
 * Only the eight annotated scalar fields take part in the parcel and the database row.
 * ImageGallery and Categories must be filled by other code, and they are not carried across a
 * parcel or database round trip.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug = "categorytype",
        url = "/inapp/categorytypes/"
)
public class INCategoryType extends INObject implements Cloneable {

    /**
     * Boxed Long so that a record not yet saved can carry no id. In that case the DAO leaves the
     * key parameter unbound and takes the row id SQLite assigns.
     */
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
    @SerializedName("gallery")
    @Expose
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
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
     * These linked objects have no serialization annotations. Neither writeToParcel nor
     * INCategoryTypeDao touches them, so they stay null after parceling or loading from the
     * database.
     */
    public INImageGallery ImageGallery;
    public ArrayList<INCategory> Categories;

    /**
     * The argument order matches the column order INCategoryTypeDao.readEntity reads, from index 0
     * for Id to 7 for Deleted.
     */
    public INCategoryType(Long Id, String Name, String Image, long GalleryId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    public INCategoryType() {
    }

    @Override
    public INCategoryType clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same ImageGallery and
            // Categories instances, and a change to the list through one copy is seen by the
            // other. Because the class implements Cloneable, the catch is unreachable.
            return (INCategoryType) super.clone();
        } catch (CloneNotSupportedException e) {
            // This should never happen
            throw new InternalError();
        }
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long gallery) {
        GalleryId = gallery;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long application) {
        ApplicationId = application;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }
    public static final Parcelable.Creator<INCategoryType> CREATOR = new Parcelable.Creator<INCategoryType>() {
        @Override
        public INCategoryType createFromParcel(Parcel source) {
            return new INCategoryType(source);
        }

        @Override
        public INCategoryType[] newArray(int size) {
            return new INCategoryType[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because Id may be null. The order of the writes
        // here must exactly match the reads in the Parcel constructor, or every later field is
        // read from the wrong bytes.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INCategoryType(Parcel in) {
        // Reads the fields back in the order writeToParcel wrote them, and readValue returns null
        // when a null Id was written.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }
}
