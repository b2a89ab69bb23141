/*
 * Holds one user profile record: identifiers, contact and name fields, location references, owning
 * application, timestamps and a deleted flag. Gson maps each exposed field to the JSON key named
 * in @SerializedName, and each INObjectFieldAnnotation pairs the field with a column name and a
 * filter name. The Parcelable code writes all nineteen fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so the two must change together. Reference ids
 * that may be absent are boxed Long, while application, timestamps and deleted are primitives.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "profile", url = "/inauth/profile/")
public class INProfile extends INObject {
    /**
     * Boxed so that a profile not yet given an id can hold null; it is written with writeValue to
     * keep that null across parceling.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("uuid")
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;

    @Expose
    @SerializedName("email")
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;

    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;

    /**
     * Boxed Long, unlike ApplicationId, so the absence of a gallery is null rather than 0;
     * CountryId, RegionId and CityId work the same way.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public Long GalleryId;

    @Expose
    @SerializedName("username")
    @INObjectFieldAnnotation(column = "username", filter = "username")
    public String Username;

    @Expose
    @SerializedName("full_name")
    @INObjectFieldAnnotation(column = "full_name", filter = "full_name")
    public String FullName;

    @Expose
    @SerializedName("first_name")
    @INObjectFieldAnnotation(column = "first_name", filter = "first_name")
    public String FirstName;

    @Expose
    @SerializedName("last_name")
    @INObjectFieldAnnotation(column = "last_name", filter = "last_name")
    public String LastName;

    @Expose
    @SerializedName("company")
    @INObjectFieldAnnotation(column = "company", filter = "company")
    public String Company;

    /**
     * Stored under the column name country_id, while the JSON key and filter are plain country;
     * region and city follow the same pattern.
     */
    @Expose
    @SerializedName("country")
    @INObjectFieldAnnotation(column = "country_id", filter = "country")
    public Long CountryId;

    @Expose
    @SerializedName("region")
    @INObjectFieldAnnotation(column = "region_id", filter = "region")
    public Long RegionId;

    @Expose
    @SerializedName("city")
    @INObjectFieldAnnotation(column = "city_id", filter = "city")
    public Long CityId;

    @Expose
    @SerializedName("address")
    @INObjectFieldAnnotation(column = "address", filter = "address")
    public String Address;

    @Expose
    @SerializedName("postal_code")
    @INObjectFieldAnnotation(column = "postal_code", filter = "postal_code")
    public String PostalCode;

    /**
     * Primitive: when nothing assigns it, it stays at the default 0 rather than null. It is
     * parceled with writeLong, which has no null marker.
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
     * Parameters follow field declaration order, which is also the parcel order.
     */
    public INProfile(Long id, String uuid, String email, String image, Long galleryId, String username, String fullName, String firstName, String lastName, String company, Long countryId, Long regionId, Long cityId, String address, String postalCode, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.UUID = uuid;
        this.Email = email;
        this.Image = image;
        this.GalleryId = galleryId;
        this.Username = username;
        this.FullName = fullName;
        this.FirstName = firstName;
        this.LastName = lastName;
        this.Company = company;
        this.CountryId = countryId;
        this.RegionId = regionId;
        this.CityId = cityId;
        this.Address = address;
        this.PostalCode = postalCode;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Gives an empty profile whose reference fields are null and whose primitive fields are 0, to
     * be filled through the setters.
     */
    public INProfile() {}

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    /**
     * UUID is kept as a String; nothing here parses or checks its format.
     */
    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public Long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(Long galleryId) {
        GalleryId = galleryId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public Long getCountryId() {
        return CountryId;
    }

    public void setCountryId(Long countryId) {
        CountryId = countryId;
    }

    public Long getRegionId() {
        return RegionId;
    }

    public void setRegionId(Long regionId) {
        RegionId = regionId;
    }

    public Long getCityId() {
        return CityId;
    }

    public void setCityId(Long cityId) {
        CityId = cityId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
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

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Nullable Long fields (Id, GalleryId, CountryId, RegionId, CityId) go through writeValue,
        // which records a type tag so that null can be restored. Strings use writeString, which
        // also carries null.
        parcel.writeValue(Id);
        parcel.writeString(UUID);
        parcel.writeString(Email);
        parcel.writeString(Image);
        parcel.writeValue(GalleryId);
        parcel.writeString(Username);
        parcel.writeString(FullName);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeString(Company);
        parcel.writeValue(CountryId);
        parcel.writeValue(RegionId);
        parcel.writeValue(CityId);
        parcel.writeString(Address);
        parcel.writeString(PostalCode);
        // The last four fields are primitives written without a null marker; their read calls must
        // keep the same order and types.
        parcel.writeLong(ApplicationId);
        parcel.writeLong(CreatedAt);
        parcel.writeLong(UpdatedAt);
        parcel.writeInt(Deleted);
    }

    /**
     * createFromParcel hands the parcel to the protected constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<INProfile> CREATOR = new Parcelable.Creator<INProfile>() {
        @Override
        public INProfile createFromParcel(Parcel in) {
            return new INProfile(in);
        }

        @Override
        public INProfile[] newArray(int size) {
            return new INProfile[size];
        }
    };

    /**
     * Reads exactly in writeToParcel's order. Swapping two reads of the same type, such as
     * FirstName and LastName, would not fail but would silently exchange their values.
     */
    protected INProfile(Parcel parcel) {
        this.Id = (Long) parcel.readValue(Long.class.getClassLoader());
        this.UUID = parcel.readString();
        this.Email = parcel.readString();
        this.Image = parcel.readString();
        // The cast relies on writeValue having stored a Long or null at this position; any other
        // value type here would throw ClassCastException.
        this.GalleryId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.Username = parcel.readString();
        this.FullName = parcel.readString();
        this.FirstName = parcel.readString();
        this.LastName = parcel.readString();
        this.Company = parcel.readString();
        this.CountryId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.RegionId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.CityId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.Address = parcel.readString();
        this.PostalCode = parcel.readString();
        this.ApplicationId = parcel.readLong();
        this.CreatedAt = parcel.readLong();
        this.UpdatedAt = parcel.readLong();
        this.Deleted = parcel.readInt();
    }
}
