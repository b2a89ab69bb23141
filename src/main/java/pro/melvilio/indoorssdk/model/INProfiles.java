/*
 * Holds one profile record that can be filled from and written to JSON with Gson, described by
 * INObjectFieldAnnotation column and filter names, and written to and rebuilt from an Android
 * Parcel. Every field carries all three annotations, and each filter name equals its JSON key. For
 * the five reference fields, the column name adds "_id" to that key. Boxed and String fields may
 * be null, while ApplicationId, CreatedAt, UpdatedAt and Deleted are primitives that default to 0.
 * writeToParcel and CREATOR must handle the fields in one order, which is also the parameter order
 * of the all-fields constructor.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inauth_profiles and served at /inauth/profiles/.
 */
@INObjectAnnotation(slug = "profiles", url = "/inauth/profiles/")
public class INProfiles extends INObject {

    /**
     * Boxed so that a record without an id keeps null instead of 0.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("email")
    @Expose
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;
    @SerializedName("image")
    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    /**
     * The JSON key is "gallery" while the column is "gallery_id"; country, region, city and
     * application follow the same pattern.
     */
    @SerializedName("gallery")
    @Expose
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public Long GalleryId;
    @SerializedName("username")
    @Expose
    @INObjectFieldAnnotation(column = "username", filter = "username")
    public String Username;
    @SerializedName("full_name")
    @Expose
    @INObjectFieldAnnotation(column = "full_name", filter = "full_name")
    public String FullName;
    @SerializedName("first_name")
    @Expose
    @INObjectFieldAnnotation(column = "first_name", filter = "first_name")
    public String FirstName;
    @SerializedName("last_name")
    @Expose
    @INObjectFieldAnnotation(column = "last_name", filter = "last_name")
    public String LastName;
    @SerializedName("company")
    @Expose
    @INObjectFieldAnnotation(column = "company", filter = "company")
    public String Company;
    @SerializedName("country")
    @Expose
    @INObjectFieldAnnotation(column = "country_id", filter = "country")
    public Long CountryId;
    @SerializedName("region")
    @Expose
    @INObjectFieldAnnotation(column = "region_id", filter = "region")
    public Long RegionId;
    @SerializedName("city")
    @Expose
    @INObjectFieldAnnotation(column = "city_id", filter = "city")
    public Long CityId;
    @SerializedName("address")
    @Expose
    @INObjectFieldAnnotation(column = "address", filter = "address")
    public String Address;
    @SerializedName("postal_code")
    @Expose
    @INObjectFieldAnnotation(column = "postal_code", filter = "postal_code")
    public String PostalCode;
    /**
     * If the JSON lacks this key, Gson leaves the value the no-arg constructor produced, which for
     * this primitive is 0, not null.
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
     * Gson can build instances through this constructor before it sets the fields it finds in the
     * JSON.
     */
    public INProfiles() {
    }

    /**
     * Argument order matches the column order that INProfilesDao.readEntity reads.
     */
    public INProfiles(Long Id, String Email, String Image, Long GalleryId, String Username, String FullName, String FirstName, String LastName, String Company, Long CountryId, Long RegionId, Long CityId, String Address, String PostalCode, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        // createFromParcel passes values in the order writeToParcel wrote them, so this parameter
        // order is also the parcel order.
        this.Id = Id;
        this.Email = Email;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.Username = Username;
        this.FullName = FullName;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.Company = Company;
        this.CountryId = CountryId;
        this.RegionId = RegionId;
        this.CityId = CityId;
        this.Address = Address;
        this.PostalCode = PostalCode;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Overrides INObject's accessor and returns the boxed key, which may be null.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public Long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(Long GalleryId) {
        this.GalleryId = GalleryId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public Long getCountryId() {
        return CountryId;
    }

    public void setCountryId(Long CountryId) {
        this.CountryId = CountryId;
    }

    public Long getRegionId() {
        return RegionId;
    }

    public void setRegionId(Long RegionId) {
        this.RegionId = RegionId;
    }

    public Long getCityId() {
        return CityId;
    }

    public void setCityId(Long CityId) {
        this.CityId = CityId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    /**
     * Overrides INObject's accessor with the primitive value, so it is never null.
     */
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

    /**
     * Also an INObject override, returning the primitive timestamp field.
     */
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


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so a null Id round-trips as null; a plain
        // writeLong could not express null.
        dest.writeValue(Id);
        dest.writeString(Email);
        dest.writeString(Image);
        // The Long reference ids use writeValue for the same reason, while the Strings use
        // writeString, which also accepts null.
        dest.writeValue(GalleryId);
        dest.writeString(Username);
        dest.writeString(FullName);
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(Company);
        dest.writeValue(CountryId);
        dest.writeValue(RegionId);
        dest.writeValue(CityId);
        dest.writeString(Address);
        dest.writeString(PostalCode);
        // The primitives are written last, with writeLong and writeInt, and read back in the same
        // order by readLong and readInt.
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a parcel.
     */
    public static final Creator<INProfiles> CREATOR = new Creator<INProfiles>() {
        @Override
        public INProfiles createFromParcel(Parcel in) {
            // Reads in exactly the write order: boxed Longs come back through readValue and a
            // cast, Strings through readString, then three longs and an int.
            return new INProfiles((Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(), (Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), (Long) in.readValue(Long.class.getClassLoader()), (Long) in.readValue(Long.class.getClassLoader()), (Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readLong(), in.readInt());
        }

        @Override
        public INProfiles[] newArray(int size) {
            // Returns an array of nulls of the requested size, for reading typed arrays from a
            // parcel.
            return new INProfiles[size];
        }
    };
}
