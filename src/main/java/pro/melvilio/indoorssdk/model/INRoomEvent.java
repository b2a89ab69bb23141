/*
 * Holds one room event record in three forms: as Gson reads it from JSON, as a SQLite row and as
 * data written to an Android Parcel. Each stored field carries three names: the JSON key from
 * SerializedName, and the table column and filter key from INObjectFieldAnnotation. For related
 * ids the JSON and filter key is the bare name ("room") while the column adds "_id" ("room_id").
 * The 11-argument constructor and writeToParcel use the same field order, beginning Id, Title,
 * Description, Image. Adding a stored field therefore means changing the annotations, the
 * constructor and the parcel writer together.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inevent_roomevent and served at /inevent/roomevents/.
 */
@INObjectAnnotation(slug = "roomevent", url = "/inevent/roomevents/")
public class INRoomEvent extends INObject {

    /**
     * Id is a boxed Long, unlike the other numbers, so it can be null before an id is known. The
     * primitive fields default to 0 when the no-arg constructor is used.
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
    /**
     * The JSON key "gallery" and the column "gallery_id" hold the same value. Because the field is
     * a primitive, JSON without a gallery leaves it at 0, not null.
     */
    @SerializedName("gallery")
    @Expose
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
    /**
     * Active is an int rather than a boolean, so whatever integer arrives is kept as is.
     */
    @SerializedName("active")
    @Expose
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;
    @SerializedName("room")
    @Expose
    @INObjectFieldAnnotation(column = "room_id", filter = "room")
    public long RoomId;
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
     * Room has no Gson or column annotation and is not a constructor argument. Neither the row
     * mapping nor writeToParcel touches it, so it stays null until other code assigns it.
     */
    public INRoom Room;

    /**
     * Leaves Id and the three strings null and every number 0. Used when an object is created
     * first and filled afterwards, as Gson does when a no-arg constructor exists.
     */
    public INRoomEvent() {
    }

    /**
     * Argument order matches the column order that INRoomEventDao.readEntity reads.
     */
    public INRoomEvent(Long Id, String Title, String Description, String Image, long GalleryId, int Active, long RoomId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Title = Title;
        this.Description = Description;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.Active = Active;
        this.RoomId = RoomId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Returns the boxed key, which is null for an event that has not been given an id.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long GalleryId) {
        this.GalleryId = GalleryId;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public long getRoomId() {
        return RoomId;
    }

    public void setRoomId(long RoomId) {
        this.RoomId = RoomId;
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
     * Returning 0 declares that none of the values written to the parcel is a file descriptor.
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
        // Id uses writeValue rather than writeLong because Id may be null. writeValue puts a type
        // tag before the value, so a reader of this slot must use readValue.
        dest.writeValue(Id);
        // writeString accepts null, so Title, Description and Image need no null check before
        // writing.
        dest.writeString(Title);
        dest.writeString(Description);
        dest.writeString(Image);
        dest.writeLong(GalleryId);
        dest.writeInt(Active);
        dest.writeLong(RoomId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
