/*
 * A coach record that serves four uses at once: a JSON model through the Gson annotations, an
 * INObject carrying a url and slug plus a column and filter name per field, a greenDAO entity read
 * and written by STCoachDao, and a Parcelable. Two field orders must be kept apart. The
 * 13-argument constructor follows the DAO's column order (Id, Birthday, Image, GalleryId, ...),
 * which is what readEntity calls. The parcel order (Id, Name, About, Birthday, ...) is different,
 * and writeToParcel and the Parcel constructor must match each other exactly.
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
 * Attaches the url "/coaches/" and the slug "coach" to the type; SuppressLint silences the lint
 * check about CREATOR, which is declared below.
 */
@INObjectAnnotation(url = "/coaches/", slug = "coach")
@SuppressLint("ParcelCreator")
public class STCoach extends INObject {

    /**
     * Boxed Long, so null means the record has no row yet; the DAO's hasKey tests this, and
     * updateKeyAfterInsert fills it with the row id.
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
    @SerializedName("about")
    @INObjectFieldAnnotation(column = "about", filter = "about")
    public String About;

    @Expose
    @SerializedName("birthday")
    @INObjectFieldAnnotation(column = "birthday", filter = "birthday")
    public String Birthday;

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    /**
     * The JSON key is "gallery" but the column is "gallery_id"; being a primitive long, it keeps 0
     * when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;

    @Expose
    @SerializedName("country")
    @INObjectFieldAnnotation(column = "country_id", filter = "country")
    public long CountryId;

    @Expose
    @SerializedName("team")
    @INObjectFieldAnnotation(column = "team_id", filter = "team")
    public long TeamId;

    /**
     * Stored as REAL through bindDouble and read back with getFloat, so values round-trip at float
     * precision.
     */
    @Expose
    @SerializedName("power")
    @INObjectFieldAnnotation(column = "power", filter = "power")
    public float Power;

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
     * The parameter order matches column ordinals 0–12 in STCoachDao, not the field order; Name,
     * About, Birthday and Image are all Strings, so a swapped order still compiles but fills the
     * wrong fields.
     */
    public STCoach(Long Id, String Birthday, String Image, long GalleryId, long CountryId, long TeamId, String Name, String About, float Power, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Birthday = Birthday;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.CountryId = CountryId;
        this.TeamId = TeamId;
        this.Name = Name;
        this.About = About;
        this.Power = Power;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * No-argument form that Gson can use to build an instance, leaving every field at its default
     * until set.
     */
    public STCoach() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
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

    public void setGalleryId(long galleryId) {
        GalleryId = galleryId;
    }

    public long getCountryId() {
        return CountryId;
    }

    public void setCountryId(long countryId) {
        CountryId = countryId;
    }

    public long getTeamId() {
        return TeamId;
    }

    public void setTeamId(long teamId) {
        TeamId = teamId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAbout() {
        return About;
    }

    public void setAbout(String about) {
        About = about;
    }

    public float getPower() {
        return Power;
    }

    public void setPower(float power) {
        Power = power;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Id so that a null id survives the round trip;
        // writeString handles null Strings itself.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.About);
        dest.writeString(this.Birthday);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeLong(this.CountryId);
        dest.writeLong(this.TeamId);
        dest.writeFloat(this.Power);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads in exactly the order writeToParcel writes: Id, four Strings, three longs, the float,
     * three longs, then the int. Any mismatch silently moves values, for example Name into About.
     */
    protected STCoach(Parcel in) {
        // readValue needs a class loader to rebuild the boxed Long written by writeValue.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.About = in.readString();
        this.Birthday = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.CountryId = in.readLong();
        this.TeamId = in.readLong();
        this.Power = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild coaches from a parcel.
     */
    public static final Parcelable.Creator<STCoach> CREATOR = new Parcelable.Creator<STCoach>() {
        @Override
        public STCoach createFromParcel(Parcel source) {
            return new STCoach(source);
        }

        @Override
        public STCoach[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new STCoach[size];
        }
    };
}
