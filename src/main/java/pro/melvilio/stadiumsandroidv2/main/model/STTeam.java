/*
 * Holds one team record in three forms. Gson reads and writes the exposed fields under the JSON
 * keys in SerializedName. INObjectFieldAnnotation pairs each field with a column name and a filter
 * name. The Parcelable methods carry the record between Android components. STTeamDao stores the
 * same sixteen fields, building instances through the full constructor in column order and
 * refreshing them through the setters. writeToParcel and the Parcel constructor must keep the same
 * field order, because a Parcel stores values without names.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.model.INObject;

/**
 * Entity mapped to table "stadiums_team".
 */
@INObjectAnnotation(
        slug = "team",
        url = "/teams/"
)
@SuppressLint("ParcelCreator")
public class STTeam extends INObject {

    /**
     * Boxed Long, so a team not yet stored can have no Id. STTeamDao inserts it as NULL and writes
     * the assigned row id back through setId.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(
            column = "id",
            filter = "id"
    )
    public Long Id;
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(
            column = "image",
            filter = "image"
    )
    public String Image;
    @Expose
    @SerializedName("group_key")
    @INObjectFieldAnnotation(
            column = "group_key",
            filter = "group_key"
    )
    public String GroupKey;
    /**
     * The JSON key code3, the column code_3 and the filter code3 differ, so each has to be changed
     * in its own place. The accessors are getCode and setCode.
     */
    @Expose
    @SerializedName("code3")
    @INObjectFieldAnnotation(
            column = "code_3",
            filter = "code3"
    )
    public String Code;
    /**
     * A primitive int, so a JSON document without this key leaves it at 0 from the no-argument
     * constructor; the same holds for every primitive field below.
     */
    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(
            column = "active",
            filter = "active"
    )
    public int Active;
    /**
     * The JSON key country is read as a number into a long and stored in column country_id;
     * gallery and application below follow the same pattern.
     */
    @Expose
    @SerializedName("country")
    @INObjectFieldAnnotation(
            column = "country_id",
            filter = "country"
    )
    public long CountryId;
    @Expose
    @SerializedName("rating")
    @INObjectFieldAnnotation(
            column = "rating",
            filter = "rating"
    )
    public int Rating;
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(
            column = "gallery_id",
            filter = "gallery"
    )
    public long GalleryId;
    @Expose
    @SerializedName("participations_count")
    @INObjectFieldAnnotation(
            column = "participations_count",
            filter = "participations_count"
    )
    public int ParticipationsCount;
    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(
            column = "name",
            filter = "name"
    )
    public String Name;
    @Expose
    @SerializedName("about")
    @INObjectFieldAnnotation(
            column = "about",
            filter = "about"
    )
    public String About;
    /**
     * Stored as REAL. STTeamDao writes it with bindDouble and reads it with getFloat.
     */
    @Expose
    @SerializedName("power")
    @INObjectFieldAnnotation(
            column = "power",
            filter = "power"
    )
    public float Power;
    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(
            column = "application_id",
            filter = "application"
    )
    public long ApplicationId;
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(
            column = "created_at",
            filter = "created_at"
    )
    public long CreatedAt;
    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(
            column = "updated_at",
            filter = "updated_at"
    )
    public long UpdatedAt;
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(
            column = "deleted",
            filter = "deleted"
    )
    public int Deleted;

    /**
     * Overrides INObject's accessor, as getApplicationId and getUpdatedAt do below; the other
     * getters and setters only read or assign their field.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getGroupKey() {
        return GroupKey;
    }

    public void setGroupKey(String GroupKey) {
        this.GroupKey = GroupKey;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public long getCountryId() {
        return CountryId;
    }

    public void setCountryId(long CountryId) {
        this.CountryId = CountryId;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int Rating) {
        this.Rating = Rating;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long GalleryId) {
        this.GalleryId = GalleryId;
    }

    public int getParticipationsCount() {
        return ParticipationsCount;
    }

    public void setParticipationsCount(int ParticipationsCount) {
        this.ParticipationsCount = ParticipationsCount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAbout() {
        return About;
    }

    public void setAbout(String About) {
        this.About = About;
    }

    public float getPower() {
        return Power;
    }

    public void setPower(float Power) {
        this.Power = Power;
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
     * Convert an object to a {@link Parcel}.
     *
     * @param dest        The {@link Parcel} that the object is converted to.
     * @param parcelFlags The flags for conversion.
     */
    @Override
    public void writeToParcel(Parcel dest, int parcelFlags) {
        // writeValue stores a type tag with the value, so a null Id survives the round trip, which
        // writeLong could not do. writeString also accepts null, so nullable strings need no
        // check.
        dest.writeValue(Id);
        dest.writeString(Image);
        dest.writeString(GroupKey);
        dest.writeString(Code);
        dest.writeInt(Active);
        dest.writeLong(CountryId);
        dest.writeInt(Rating);
        dest.writeLong(GalleryId);
        dest.writeInt(ParticipationsCount);
        dest.writeString(Name);
        dest.writeString(About);
        dest.writeFloat(Power);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * Reads the fields from the {@link Parcel} in the order written by writeToParcel.
     *
     * @param in {@link Parcel} that stores the object.
     */
    protected STTeam(Parcel in) {
        // readValue returns the Long or null that writeValue stored. Each later read must match
        // the fixed-type write at the same position, or every field after it is misread.
        Id = (Long) in.readValue(Long.class.getClassLoader());
        Image = in.readString();
        GroupKey = in.readString();
        Code = in.readString();
        Active = in.readInt();
        CountryId = in.readLong();
        Rating = in.readInt();
        GalleryId = in.readLong();
        ParticipationsCount = in.readInt();
        Name = in.readString();
        About = in.readString();
        Power = in.readFloat();
        ApplicationId = in.readLong();
        CreatedAt = in.readLong();
        UpdatedAt = in.readLong();
        Deleted = in.readInt();
    }

    /**
     * Parcelable requires this CREATOR. createFromParcel delegates to the protected Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<STTeam> CREATOR = new Parcelable.Creator<STTeam>() {
        /**
         * Creates an STTeam object from the {@link Parcel}.
         *
         * @param in {@link Parcel} that stores the object.
         */
        @Override
        public STTeam createFromParcel(Parcel in) {
            return new STTeam(in);
        }

        /**
         * Generates an STTeam array of the given size.
         *
         * @param size Size of the STTeam array to be generated.
         */
        @Override
        public STTeam[] newArray(int size) {
            // Only allocates the array; every element stays null until the caller fills it.
            return new STTeam[size];
        }
    };

    /**
     * Indicates whether they have special objects.
     */
    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parameters follow the column order of stadiums_team, which STTeamDao.readEntity passes by
     * position. Swapping two values of the same type, such as CountryId and GalleryId (both long),
     * would still compile but store them in each other's fields.
     */
    public STTeam(Long Id, String Image, String GroupKey, String Code, int Active, long CountryId, int Rating, long GalleryId, int ParticipationsCount, String Name, String About, float Power, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Image = Image;
        this.GroupKey = GroupKey;
        this.Code = Code;
        this.Active = Active;
        this.CountryId = CountryId;
        this.Rating = Rating;
        this.GalleryId = GalleryId;
        this.ParticipationsCount = ParticipationsCount;
        this.Name = Name;
        this.About = About;
        this.Power = Power;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves Id and the strings null and every primitive at zero. Gson and the setters can then
     * fill the fields one by one.
     */
    public STTeam() {
    }


    /**
     * Sorts ascending by Id. Both Ids must be non-null because they are unboxed. For example, Ids
     * 3 and 7 give a negative result, so 3 sorts first.
     */
    public static Comparator<STTeam> teamIdComparator = new Comparator<STTeam>() {
        @Override
        public int compare(STTeam s1, STTeam s2) {
            return Long.compare(s1.Id, s2.Id);
        }
    };
}
