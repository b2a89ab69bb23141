/*
 * Represents one player as a model whose single field set serves three paths. Gson maps it to and
 * from JSON using the @SerializedName keys, and every field carries @Expose, so it still takes
 * part when Gson is set to require that. The INObject annotations pair each field with a column
 * name and a filter name, and Android Parcel carries it between components. Plain getters and
 * setters expose the fields; getName and getFullName both use Name. The Parcel path depends on
 * writeToParcel and the Parcel constructor handling the fields in exactly the same order.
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

@INObjectAnnotation(slug = "player", url = "/players/")
@SuppressLint("ParcelCreator")
public class STPlayer extends INObject {
    /**
     * Id is a boxed Long, so a player can exist without an id. The other numeric fields are
     * primitives and stay 0 when their JSON key is absent.
     */
    @INObjectFieldAnnotation(column = "id", filter = "id")
    @Expose()
    @SerializedName("id")
    public Long Id;
    @INObjectFieldAnnotation(column = "name", filter = "name")
    @Expose()
    @SerializedName("name")
    public String Name;
    @INObjectFieldAnnotation(column = "about", filter = "about")
    @Expose()
    @SerializedName("about")
    public String About;
    @INObjectFieldAnnotation(column = "birthday", filter = "birthday")
    @Expose()
    @SerializedName("birthday")
    public String Birthday;
    @INObjectFieldAnnotation(column = "image", filter = "image")
    @Expose()
    @SerializedName("image")
    public String Image;
    /**
     * For the reference fields the JSON key and the filter name drop the _id suffix that the
     * column name keeps. For example, the JSON key "gallery" fills GalleryId, which maps to column
     * gallery_id. The same holds for country, team and application.
     */
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    @Expose()
    @SerializedName("gallery")
    public long GalleryId;
    @INObjectFieldAnnotation(column = "active", filter = "active")
    @Expose()
    @SerializedName("active")
    public int Active;
    @INObjectFieldAnnotation(column = "height", filter = "height")
    @Expose()
    @SerializedName("height")
    public int Height;
    @INObjectFieldAnnotation(column = "weight", filter = "weight")
    @Expose()
    @SerializedName("weight")
    public int Weight;
    @INObjectFieldAnnotation(column = "number", filter = "number")
    @Expose()
    @SerializedName("number")
    public int Number;
    @INObjectFieldAnnotation(column = "total_goals", filter = "total_goals")
    @Expose()
    @SerializedName("total_goals")
    public int TotalGoals;
    @INObjectFieldAnnotation(column = "total_red_cards", filter = "total_red_cards")
    @Expose()
    @SerializedName("total_red_cards")
    public int TotalRedCards;
    @INObjectFieldAnnotation(column = "total_yellow_cards", filter = "total_yellow_cards")
    @Expose()
    @SerializedName("total_yellow_cards")
    public int TotalYellowCards;
    @INObjectFieldAnnotation(column = "country_id", filter = "country")
    @Expose()
    @SerializedName("country")
    public long CountryId;
    @INObjectFieldAnnotation(column = "team_id", filter = "team")
    @Expose()
    @SerializedName("team")
    public long TeamId;
    @INObjectFieldAnnotation(column = "power", filter = "power")
    @Expose()
    @SerializedName("power")
    public float Power;
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    @Expose()
    @SerializedName("application")
    public long ApplicationId;
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    @Expose()
    @SerializedName("created_at")
    public long CreatedAt;
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @Expose()
    @SerializedName("updated_at")
    public long UpdatedAt;
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    @Expose()
    @SerializedName("deleted")
    public int Deleted;

    /**
     * Declaration order has no effect on parcelling. What matters is that writeToParcel and the
     * Parcel constructor both put Position right after Number.
     */
    @INObjectFieldAnnotation(column = "position", filter = "position")
    @Expose()
    @SerializedName("position")
    public String Position;


    /**
     * Parameters are positional and in a different order from the field declarations: birthday
     * comes before name, and position follows number. Calls must follow this signature rather than
     * the field list; galery_id fills GalleryId.
     */
    public STPlayer(Long id, String birthday, String image, int height, int weight, int number, String position, int active, int total_goals, int total_red_cards, int total_yellow_cards, long galery_id, long country_id, long team_id, String name, String about, float power, long applicationId, long created_at, long updated_at, int deleted) {
        this.Id = id;
        this.Birthday = birthday;
        this.Image = image;
        this.Height = height;
        this.Weight = weight;
        this.Number = number;
        this.Position = position;
        this.Active = active;
        this.TotalGoals = total_goals;
        this.TotalRedCards = total_red_cards;
        this.TotalYellowCards = total_yellow_cards;
        this.GalleryId = galery_id;
        this.CountryId = country_id;
        this.TeamId = team_id;
        this.Name = name;
        this.About = about;
        this.Power = power;
        this.ApplicationId = applicationId;
        this.CreatedAt = created_at;
        this.UpdatedAt = updated_at;
        this.Deleted = deleted;
    }

    /**
     * Leaves every field at its default, for callers that fill fields afterwards: null for Id and
     * the Strings, and 0 for the numbers.
     */
    public STPlayer() {

    }

    /**
     * Overrides INObject's getId, so code working on the base type reads this player's Id through
     * it; the result may be null.
     */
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

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public int getTotalGoals() {
        return TotalGoals;
    }

    public void setTotalGoals(int totalGoals) {
        TotalGoals = totalGoals;
    }

    public int getTotalRedCards() {
        return TotalRedCards;
    }

    public void setTotalRedCards(int totalRedCards) {
        TotalRedCards = totalRedCards;
    }

    public int getTotalYellowCards() {
        return TotalYellowCards;
    }

    public void setTotalYellowCards(int totalYellowCards) {
        TotalYellowCards = totalYellowCards;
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

    /**
     * Alias of getName: both read and write the same Name field, so setFullName changes what
     * getName returns.
     */
    public String getFullName() {
        return Name;
    }

    public void setFullName(String fullName) {
        Name = fullName;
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

    /**
     * Like getId and getUpdatedAt, this overrides INObject, so code holding the base type can read
     * these values without knowing STPlayer's fields.
     */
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors; only strings and numbers are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written with writeValue because it is a nullable Long. writeValue records a type
        // tag, so a null id survives the round trip, which writeLong could not express.
        dest.writeValue(this.Id);
        // This write order is the parcel layout: the Parcel constructor must read the same types
        // in the same order. Otherwise later fields get the wrong values; for example, swapping
        // Height and Weight here alone would silently exchange them on the receiving side.
        dest.writeString(this.Name);
        dest.writeString(this.About);
        dest.writeString(this.Birthday);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeInt(this.Active);
        dest.writeInt(this.Height);
        dest.writeInt(this.Weight);
        dest.writeInt(this.Number);
        dest.writeString(this.Position);
        dest.writeInt(this.TotalGoals);
        dest.writeInt(this.TotalRedCards);
        dest.writeInt(this.TotalYellowCards);
        dest.writeLong(this.CountryId);
        dest.writeLong(this.TeamId);
        dest.writeFloat(this.Power);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected STPlayer(Parcel in) {
        // Reads fields back in writeToParcel order. readValue returns the Long or null that
        // writeValue stored, so the cast matches what was written.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.About = in.readString();
        this.Birthday = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.Active = in.readInt();
        this.Height = in.readInt();
        this.Weight = in.readInt();
        this.Number = in.readInt();
        this.Position = in.readString();
        this.TotalGoals = in.readInt();
        this.TotalRedCards = in.readInt();
        this.TotalYellowCards = in.readInt();
        this.CountryId = in.readLong();
        this.TeamId = in.readLong();
        this.Power = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild STPlayer objects from a Parcel. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<STPlayer> CREATOR = new Parcelable.Creator<STPlayer>() {
        @Override
        public STPlayer createFromParcel(Parcel source) {
            return new STPlayer(source);
        }

        @Override
        public STPlayer[] newArray(int size) {
            return new STPlayer[size];
        }
    };
}
