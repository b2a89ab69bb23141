/*
 * Holds one souvenir record and moves it between three forms: JSON through Gson's @SerializedName
 * keys, a column/filter naming through the INObjectFieldAnnotation on each field, and an Android
 * Parcel through writeToParcel and the Parcel constructor. Fields are public and are also
 * reachable through plain getters and setters, which do no checking. The class annotation pairs
 * the type with the slug "souvenir" and the path "/souvenirs/". getId, getApplicationId and
 * getUpdatedAt override INObject, so code that works with the base type can read them.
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

@INObjectAnnotation(slug = "souvenir", url = "/souvenirs/")
@SuppressLint("ParcelCreator")
public class STSouvenir extends INObject {

    @Override
    public Long getId() {
        return Id;
    }

    /**
     * Long rather than long, so an absent id stays null. It is the only boxed field, which is why
     * the parcel code writes it with writeValue.
     */
    @Expose
    @com.google.gson.annotations.SerializedName("id")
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

    /**
     * The JSON key and filter are "gallery" but the column is gallery_id, and the value is kept as
     * a String rather than a numeric id. Stadium below follows the same pattern.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public String Gallery;

    @Expose
    @SerializedName("stadium")
    @INObjectFieldAnnotation(column = "stadium_id", filter = "stadium")
    public String Stadium;

    @Expose
    @SerializedName("sale_url")
    @INObjectFieldAnnotation(column = "sale_url", filter = "sale_url")
    public String SaleUrl;

    @Expose
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;

    @Expose
    @SerializedName("language_code")
    @INObjectFieldAnnotation(column = "language_code", filter = "language_code")
    public String LanguageCode;

    /**
     * Active and Deleted are int flags; nothing in this class limits them to 0 or 1.
     */
    @Expose
    @SerializedName("active")
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;

    @Expose
    @SerializedName("power")
    @INObjectFieldAnnotation(column = "power", filter = "power")
    public float Power;

    /**
     * Price is held as a String, so no numeric parsing or currency handling happens here.
     */
    @Expose
    @SerializedName("price")
    @INObjectFieldAnnotation(column = "price", filter = "price")
    public String Price;

    /**
     * The JSON key is "application" while the column is application_id. Being primitive, the field
     * stays 0 when it is never set.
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


    public void setId(Long id) {
        this.Id = id;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getGallery() {
        return Gallery;
    }

    public void setGallery(String gallery) {
        Gallery = gallery;
    }

    public String getStadium() {
        return Stadium;
    }

    public void setStadium(String stadium) {
        Stadium = stadium;
    }

    public String getSaleUrl() {
        return SaleUrl;
    }

    public void setSaleUrl(String saleUrl) {
        this.SaleUrl = saleUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public float getPower() {
        return Power;
    }

    public void setPower(float power) {
        Power = power;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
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
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position, so the write order must match the Parcel constructor's
     * read order exactly. Swapping two writeString calls would silently swap those fields when the
     * object is rebuilt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null Id survives and reads back as null.
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Image);
        dest.writeString(this.Gallery);
        dest.writeString(this.Stadium);
        dest.writeString(this.SaleUrl);
        dest.writeString(this.Description);
        dest.writeString(this.LanguageCode);
        dest.writeInt(this.Active);
        dest.writeFloat(this.Power);
        dest.writeString(this.Price);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; CREATOR reaches it through
     * createFromParcel.
     */
    protected STSouvenir(Parcel in) {
        // Casting readValue's result restores the Long, or the null, that writeValue stored.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Image = in.readString();
        this.Gallery = in.readString();
        this.Stadium = in.readString();
        this.SaleUrl = in.readString();
        this.Description = in.readString();
        this.LanguageCode = in.readString();
        this.Active = in.readInt();
        this.Power = in.readFloat();
        this.Price = in.readString();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * The parameter order differs from the field and parcel order: Image, Gallery, Stadium and
     * SaleUrl come before Name, so callers must pass arguments in this signature's order.
     */
    public STSouvenir(Long Id, String Image, String Gallery, String Stadium,
            String SaleUrl, String Name, String Description, String LanguageCode,
            int Active, float Power, String Price, long ApplicationId,
            long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Image = Image;
        this.Gallery = Gallery;
        this.Stadium = Stadium;
        this.SaleUrl = SaleUrl;
        this.Name = Name;
        this.Description = Description;
        this.LanguageCode = LanguageCode;
        this.Active = Active;
        this.Power = Power;
        this.Price = Price;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves every field at its default: references null and numbers 0.
     */
    public STSouvenir() {
    }

    /**
     * Android looks up this static CREATOR field to rebuild STSouvenir objects from a Parcel, and
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<STSouvenir> CREATOR = new Parcelable.Creator<STSouvenir>() {
        @Override
        public STSouvenir createFromParcel(Parcel source) {
            return new STSouvenir(source);
        }

        @Override
        public STSouvenir[] newArray(int size) {
            return new STSouvenir[size];
        }
    };
}
