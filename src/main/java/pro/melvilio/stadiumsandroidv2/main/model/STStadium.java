/*
 * Holds one stadium record as public fields that serve three mappings at once. Gson reads and
 * writes them under the @SerializedName keys, the INObject annotations give each field a column
 * and filter name, and a Parcel carries them between Android components. Data enters through the
 * all-fields constructor, through the no-argument constructor plus setters or JSON, or through the
 * Parcel constructor via CREATOR. writeToParcel and the Parcel constructor must handle the fields
 * in one shared order, which differs from declaration order. getId, getApplicationId and
 * getUpdatedAt override INObject methods, and stadiumIdComparator orders records by Id.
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
 * The class-level annotation passes the slug stadium and the path /stadiums/ to the INObject
 * annotation handling. The ParcelCreator lint check is switched off for this class even though
 * CREATOR is declared below.
 */
@INObjectAnnotation(
        slug = "stadium",
        url = "/stadiums/"
)
@SuppressLint("ParcelCreator")
public class STStadium extends INObject {

    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    /**
     * Numeric fields are primitives, so a new instance, or a JSON object without the key, leaves
     * them at 0 rather than null.
     */
    @Expose
    @SerializedName("capacity")
    @INObjectFieldAnnotation(column = "capacity", filter = "capacity")
    public int Capacity;

    @Expose
    @SerializedName("capacity_fifa")
    @INObjectFieldAnnotation(column = "capacity_fifa", filter = "capacity_fifa")
    public int CapacityFifa;

    @Expose
    @SerializedName("video_gallery")
    @INObjectFieldAnnotation(column = "video_gallery", filter = "video_gallery")
    public int VideoGallery;

    /** Площадь стадиона */
    @Expose
    @SerializedName("stadium_area")
    @INObjectFieldAnnotation(column = "stadium_area", filter = "stadium_area")
    public float StadiumArea;

    /** Высота стадиона */
    @Expose
    @SerializedName("height")
    @INObjectFieldAnnotation(column = "height", filter = "height")
    public float Height;

    /**
     * City is an int kept separately from the CityNameRu and CityNameEn strings; nothing in this
     * class keeps them consistent.
     */
    @Expose
    @SerializedName("city")
    @INObjectFieldAnnotation(column = "city", filter = "city")
    public int City;

    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery", filter = "gallery")
    public int Gallery;

    @Expose
    @SerializedName("gallery_2")
    @INObjectFieldAnnotation(column = "gallery_2", filter = "gallery_2")
    public int Gallery2;

    @Expose
    @SerializedName("gallery_3")
    @INObjectFieldAnnotation(column = "gallery_3", filter = "gallery_3")
    public int Gallery3;

    @Expose
    @SerializedName("sportin")
    @INObjectFieldAnnotation(column = "sportin", filter = "sportin")
    public int SportIn;

    @Expose
    @SerializedName("in_building")
    @INObjectFieldAnnotation(column = "in_building", filter = "in_building")
    public int InBuilding;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    @Expose
    @SerializedName("city_name_ru")
    @INObjectFieldAnnotation(column = "city_name_ru", filter = "city_name_ru")
    public String CityNameRu;

    @Expose
    @SerializedName("city_name_en")
    @INObjectFieldAnnotation(column = "city_name_en", filter = "city_name_en")
    public String CityNameEn;

    @Expose
    @SerializedName("about")
    @INObjectFieldAnnotation(column = "about", filter = "about")
    public String About;

    @Expose
    @SerializedName("home_team")
    @INObjectFieldAnnotation(column = "home_team", filter = "home_team")
    public String HomeTeam;

    @Expose
    @SerializedName("history")
    @INObjectFieldAnnotation(column = "history", filter = "history")
    public String History;

    @Expose
    @SerializedName("tour")
    @INObjectFieldAnnotation(column = "tour", filter = "tour")
    public String Tour;

    @Expose
    @SerializedName("vacancies_description")
    @INObjectFieldAnnotation(column = "vacancies_description", filter = "vacancies_description")
    public String VacanciesDescription;

    @Expose
    @SerializedName("address")
    @INObjectFieldAnnotation(column = "address", filter = "address")
    public String Address;

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    @Expose
    @SerializedName("large_image")
    @INObjectFieldAnnotation(column = "large_image", filter = "large_image")
    public String LargeImage;

    @Expose
    @SerializedName("language_code")
    @INObjectFieldAnnotation(column = "language_code", filter = "language_code")
    public String LanguageCode;

    @Expose
    @SerializedName("power")
    @INObjectFieldAnnotation(column = "power", filter = "power")
    public float Power;

    /**
     * This is the only field whose JSON key and filter (application) differ from its column
     * (application_id).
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

    /**
     * Kept as an int through JSON, the parcel and the constructor; nothing in this class
     * interprets its value.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Orders by Id ascending: Ids 3 and 7 give a negative result, so 3 comes first. Both Ids are unboxed,
     * so neither may be null.
     */
    public static Comparator<STStadium> stadiumIdComparator = new Comparator<STStadium>() {
        @Override
        public int compare(STStadium stadium1, STStadium stadium2) {
            return Long.compare(stadium1.Id, stadium2.Id);
        }
    };

    /**
     * Overrides INObject, so base-class code receives the boxed Id, which may be null.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public int getCapacity() {
        return Capacity;
    }

    public void setCapacity(int capacity) {
        Capacity = capacity;
    }

    public int getCapacityFifa() {
        return CapacityFifa;
    }

    public void setCapacityFifa(int capacityFifa) {
        CapacityFifa = capacityFifa;
    }

    public int getVideoGallery() {
        return VideoGallery;
    }

    public void setVideoGallery(int videoGallery) {
        VideoGallery = videoGallery;
    }

    public float getStadiumArea() {
        return StadiumArea;
    }

    /**
     * StadiumArea is a float but has two setters: this int overload, which widens its argument
     * (setStadiumArea(250) stores 250.0f), and a float one further down. Java chooses by argument
     * type, so 250.5f reaches the float version and keeps its fraction.
     */
    public void setStadiumArea(int stadiumArea) {
        StadiumArea = stadiumArea;
    }

    public float getHeight() {
        return Height;
    }

    public void setHeight(float height) {
        Height = height;
    }

    public int getCity() {
        return City;
    }

    public void setCity(int city) {
        City = city;
    }

    public int getGallery() {
        return Gallery;
    }

    public void setGallery(int gallery) {
        Gallery = gallery;
    }

    public int getGallery2() {
        return Gallery2;
    }

    public void setGallery2(int gallery2) {
        Gallery2 = gallery2;
    }

    public int getGallery3() {
        return Gallery3;
    }

    public void setGallery3(int gallery3) {
        Gallery3 = gallery3;
    }

    public int getSportIn() {
        return SportIn;
    }

    public void setSportIn(int sportIn) {
        SportIn = sportIn;
    }

    public int getInBuilding() {
        return InBuilding;
    }

    public void setInBuilding(int inBuilding) {
        InBuilding = inBuilding;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCityNameRu() {
        return CityNameRu;
    }

    public void setCityNameRu(String cityNameRu) {
        CityNameRu = cityNameRu;
    }

    public String getCityNameEn() {
        return CityNameEn;
    }

    public void setCityNameEn(String cityNameEn) {
        CityNameEn = cityNameEn;
    }

    public String getAbout() {
        return About;
    }

    public void setAbout(String about) {
        About = about;
    }

    public String getHomeTeam() {
        return HomeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        HomeTeam = homeTeam;
    }

    public String getHistory() {
        return History;
    }

    public void setHistory(String history) {
        History = history;
    }

    public String getTour() {
        return Tour;
    }

    public void setTour(String tour) {
        Tour = tour;
    }

    public String getVacanciesDescription() {
        return VacanciesDescription;
    }

    public void setVacanciesDescription(String vacanciesDescription) {
        VacanciesDescription = vacanciesDescription;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public void setLargeImage(String largeImage) {
        LargeImage = largeImage;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public float getPower() {
        return Power;
    }

    public void setPower(float power) {
        Power = power;
    }

    /**
     * Overrides INObject, like getUpdatedAt below.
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

    /**
     * Overrides INObject, so the base class reads the update timestamp through this getter.
     */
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

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor. newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<STStadium> CREATOR = new Parcelable.Creator<STStadium>() {
        @Override
        public STStadium createFromParcel(Parcel source) {
            return new STStadium(source);
        }

        @Override
        public STStadium[] newArray(int size) {
            return new STStadium[size];
        }
    };

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is Id, Name and About, then the ints and floats up to InBuilding, then the
     * remaining strings, then Power through Deleted. The Parcel constructor reads in exactly this
     * order. A Parcel holds no field names, so moving a line in only one of the two methods shifts
     * every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike writeLong, writeValue records a type tag, so a null Id survives the round trip.
        dest.writeValue(this.Id);
        // writeString accepts null, and readString returns null for it.
        dest.writeString(this.Name);
        dest.writeString(this.About);
        dest.writeInt(this.Capacity);
        dest.writeInt(this.CapacityFifa);
        dest.writeInt(this.VideoGallery);
        dest.writeFloat(this.StadiumArea);
        dest.writeFloat(this.Height);
        dest.writeInt(this.City);
        dest.writeInt(this.Gallery);
        dest.writeInt(this.Gallery2);
        dest.writeInt(this.Gallery3);
        dest.writeInt(this.SportIn);
        dest.writeInt(this.InBuilding);
        dest.writeString(this.CityNameRu);
        dest.writeString(this.CityNameEn);
        dest.writeString(this.HomeTeam);
        dest.writeString(this.History);
        dest.writeString(this.Tour);
        dest.writeString(this.VacanciesDescription);
        dest.writeString(this.Address);
        dest.writeString(this.Image);
        dest.writeString(this.LargeImage);
        dest.writeString(this.LanguageCode);
        dest.writeFloat(this.Power);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Float overload of the setter above; a float argument selects this one.
     */
    public void setStadiumArea(float stadiumArea) {
        StadiumArea = stadiumArea;
    }

    /**
     * Each read must match the write at the same position in writeToParcel; for example, Name is
     * the second value written and the second value read.
     */
    protected STStadium(Parcel in) {
        // Reads back the value tagged by writeValue; the cast yields null when the Id was written
        // as null.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.About = in.readString();
        this.Capacity = in.readInt();
        this.CapacityFifa = in.readInt();
        this.VideoGallery = in.readInt();
        this.StadiumArea = in.readFloat();
        this.Height = in.readFloat();
        this.City = in.readInt();
        this.Gallery = in.readInt();
        this.Gallery2 = in.readInt();
        this.Gallery3 = in.readInt();
        this.SportIn = in.readInt();
        this.InBuilding = in.readInt();
        this.CityNameRu = in.readString();
        this.CityNameEn = in.readString();
        this.HomeTeam = in.readString();
        this.History = in.readString();
        this.Tour = in.readString();
        this.VacanciesDescription = in.readString();
        this.Address = in.readString();
        this.Image = in.readString();
        this.LargeImage = in.readString();
        this.LanguageCode = in.readString();
        this.Power = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Parameter order follows field declaration order (capacity right after id, name after
     * inBuilding), not parcel order. With 29 parameters of repeating types, swapping two
     * neighbours of the same type still compiles without error.
     */
    public STStadium(Long id, int capacity, int capacityFifa, int videoGallery, float stadiumArea, float height, int city, int gallery, int gallery2, int gallery3, int sportIn, int inBuilding, String name, String cityNameRu, String cityNameEn, String about, String homeTeam, String history, String tour, String vacanciesDescription, String address, String image, String largeImage, String languageCode, float power, long applicationId, long createdAt, long updatedAt, int deleted) {
        Id = id;
        Capacity = capacity;
        CapacityFifa = capacityFifa;
        VideoGallery = videoGallery;
        StadiumArea = stadiumArea;
        Height = height;
        City = city;
        Gallery = gallery;
        Gallery2 = gallery2;
        Gallery3 = gallery3;
        SportIn = sportIn;
        InBuilding = inBuilding;
        Name = name;
        CityNameRu = cityNameRu;
        CityNameEn = cityNameEn;
        About = about;
        HomeTeam = homeTeam;
        History = history;
        Tour = tour;
        VacanciesDescription = vacanciesDescription;
        Address = address;
        Image = image;
        LargeImage = largeImage;
        LanguageCode = languageCode;
        Power = power;
        ApplicationId = applicationId;
        CreatedAt = createdAt;
        UpdatedAt = updatedAt;
        Deleted = deleted;
    }

    /**
     * Leaves Id and every String null and every number 0. Gson uses this constructor when
     * deserializing, and other callers fill in the rest through setters.
     */
    public STStadium() {
    }

}
