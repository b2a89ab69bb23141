/*
 * Describes a judge record that Gson maps to and from JSON through the serialized names on its
 * public fields. Android copies it field by field through writeToParcel, the Parcel constructor
 * and CREATOR. Each getter and setter reads or writes just its own field, and the fifteen-argument
 * constructor sets all of them at once. The field declarations, the constructor parameters and the
 * parcel sequence each use a different order. Callers must follow the constructor's order, and the
 * two parcel methods must follow each other's.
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
@INObjectAnnotation(slug = "judge", url = "/judges/")
@SuppressLint("ParcelCreator")
public class STJudge extends INObject {
    /**
     * Boxed Long so a judge can exist with no id; getId overrides INObject's accessor and returns
     * that null as is.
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
    /**
     * The field is named Birthday, but the JSON key and the annotation column are birthdate; the
     * value is kept as a String, and this class does no date parsing.
     */
    @Expose
    @SerializedName("birthdate")
    @INObjectFieldAnnotation(column = "birthdate", filter = "birthdate")
    public String Birthday;
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    /**
     * Here the JSON key gallery maps to the column gallery_id, whereas STImage uses the column
     * name gallery for the same key.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
    @Expose
    @SerializedName("height")
    @INObjectFieldAnnotation(column = "height", filter = "height")
    public int Height;
    @Expose
    @SerializedName("weight")
    @INObjectFieldAnnotation(column = "weight", filter = "weight")
    public int Weight;
    /**
     * The country is carried as a String identifier, not as a long like GalleryId and
     * ApplicationId.
     */
    @Expose
    @SerializedName("country")
    @INObjectFieldAnnotation(column = "country_id", filter = "country")
    public String CountryId;
    /**
     * Lower-case flag is the one field not capitalised; its accessors are getFlag and setFlag.
     */
    @Expose
    @SerializedName("flag")
    @INObjectFieldAnnotation(column = "flag", filter = "flag")
    public String flag;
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
     * Parameters are positional: id, image, name, birhdate, then gallery_id, height, weight,
     * country_id, about, flag, which is neither the field order nor the parcel order. image, name
     * and birhdate are adjacent Strings, so passing them in another order still compiles and
     * stores the values in the wrong fields.
     */
    public STJudge(Long id, String image, String name, String birhdate, long gallery_id, int height, int weight, String country_id, String about, String flag, float power, long application_id, long created_at, long updated_at, int deleted) {
        this.Id = id;
        this.Image = image;
        this.Name = name;
        this.Birthday = birhdate;
        this.GalleryId = gallery_id;
        this.Height = height;
        this.Weight = weight;
        this.CountryId = country_id;
        this.About = about;
        this.flag = flag;
        this.Power = power;
        this.ApplicationId = application_id;
        this.CreatedAt = created_at;
        this.UpdatedAt = updated_at;
        this.Deleted = deleted;
    }

    /**
     * Leaves Id and every String null and every numeric field 0.
     */
    public STJudge() {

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

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getBirthday() {
        return this.Birthday;
    }

    public void setBirthday(String birthday) {
        this.Birthday = birthday;
    }

    public long getGalleryId() {
        return this.GalleryId;
    }

    public void setGalleryId(long galleryId) {
        this.GalleryId = galleryId;
    }

    public int getHeight() {
        return this.Height;
    }

    public void setHeight(int height) {
        this.Height = height;
    }

    public int getWeight() {
        return this.Weight;
    }

    public void setWeight(int weight) {
        this.Weight = weight;
    }

    public String getCountryId() {
        return this.CountryId;
    }

    public void setCountryId(String countryId) {
        this.CountryId = countryId;
    }

    public String getAbout() {
        return this.About;
    }

    public void setAbout(String about) {
        this.About = about;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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
        // The sequence Id, Name, About, Birthday, Image, GalleryId, Height, Weight, CountryId,
        // flag, Power, then the ids, timestamps and Deleted, must match the Parcel constructor;
        // writeValue keeps a null Id.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.About);
        dest.writeString(this.Birthday);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeInt(this.Height);
        dest.writeInt(this.Weight);
        dest.writeString(this.CountryId);
        dest.writeString(this.flag);
        dest.writeFloat(this.Power);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads in exactly writeToParcel's order. Many adjacent slots share a type (four Strings, a
     * long, then two ints), so reading two of them in the wrong order swaps fields without an
     * exception; Height and Weight are one such pair.
     */
    protected STJudge(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.About = in.readString();
        this.Birthday = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.Height = in.readInt();
        this.Weight = in.readInt();
        this.CountryId = in.readString();
        this.flag = in.readString();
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
     * Android looks up this static factory to rebuild judges and judge arrays from a parcel.
     */
    public static final Parcelable.Creator<STJudge> CREATOR = new Parcelable.Creator<STJudge>() {
        public STJudge createFromParcel(Parcel source) {
            return new STJudge(source);
        }

        public STJudge[] newArray(int size) {
            return new STJudge[size];
        }
    };
}
