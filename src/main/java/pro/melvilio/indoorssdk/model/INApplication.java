/*
 * Holds one application record and carries it through three forms: JSON through the Gson
 * annotations on each scalar field, a SQLite row through INApplicationDao, and an Android Parcel
 * through writeToParcel and the Parcel constructor. INApplicationDao reads and writes the same
 * eighteen scalar fields through the getters, the setters and the all-field constructor. All three
 * forms share the same field set and a fixed field order. Adding or reordering a scalar field
 * therefore means changing the constructor, writeToParcel, the Parcel constructor and the DAO's
 * bind, read and Properties code together.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * The slug and url values are metadata for code that inspects INObjectAnnotation; nothing in this
 * class reads them itself.
 */
@INObjectAnnotation(slug = "application", url = "/inapp/inapplications/")
public class INApplication extends INObject {
    /**
     * These related objects live only in memory. None of them is written to the parcel or bound by
     * the DAO, so they come back null after the object crosses a Parcel or is reloaded from the
     * database.
     */
    public INBuilding CurrentBuilding;
    public ArrayList<INAction> Actions;
    public ArrayList<INCategory> Categories;
    public ArrayList<INBuilding> Buildings;
    public ArrayList<INCity> Cities;
    public ArrayList<INTerritory> Territories;
    public ArrayList<INConversation> Conversations;
    public ArrayList<INContact> Contacts;
    public ArrayList<INBuildingType> BuildingTypes;
    public ArrayList<INCategoryType> CategoryTypes;
    public ArrayList<INCountry> Countries;
    public ArrayList<INBeaconNotification> BeaconNotifications;
    public ArrayList<INLocalNotification> LocalNotifications;
    public INImageGallery ImageGallery;
    public ArrayList<INProfiles> Profiles;

    /**
     * Id is a boxed Long so it can be null. INApplicationDao leaves a null key unbound so SQLite
     * assigns one on insert, and the parcel writes it with writeValue, which keeps the null.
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
    @SerializedName("description")
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;
    @Expose
    @SerializedName("image")
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    /**
     * The JSON name and the column name differ here: Gson maps the JSON key gallery, while the
     * table column is gallery_id. As a primitive long it defaults to 0 when absent and is never
     * null, which matches the NOT NULL column.
     */
    @Expose
    @SerializedName("gallery")
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
    @Expose
    @SerializedName("client_id")
    @INObjectFieldAnnotation(column = "client_id", filter = "client_id")
    public String ClientId;
    @Expose
    @SerializedName("client_secret")
    @INObjectFieldAnnotation(column = "client_secret", filter = "client_secret")
    public String ClientSecret;
    @Expose
    @SerializedName("apple_bundle_identifier")
    @INObjectFieldAnnotation(column = "apple_bundle_identifier", filter = "apple_bundle_identifier")
    public String AppleBundleIdentifier;
    @Expose
    @SerializedName("google_bundle_identifier")
    @INObjectFieldAnnotation(column = "google_bundle_identifier", filter = "google_bundle_identifier")
    public String GoogleBundleIdentifier;
    @Expose
    @SerializedName("redirect_uris")
    @INObjectFieldAnnotation(column = "redirect_uris", filter = "redirect_uris")
    public String RedirectUris;
    @Expose
    @SerializedName("client_type")
    @INObjectFieldAnnotation(column = "client_type", filter = "client_type")
    public String ClientType;
    @Expose
    @SerializedName("authorization_grant_type")
    @INObjectFieldAnnotation(column = "authorization_grant_type", filter = "authorization_grant_type")
    public String AuthorizationGrantType;
    @Expose
    @SerializedName("skip_authorization")
    @INObjectFieldAnnotation(column = "skip_authorization", filter = "skip_authorization")
    public String SkipAuthorization;
    @Expose
    @SerializedName("gcm_api_key")
    @INObjectFieldAnnotation(column = "gcm_api_key", filter = "gcm_api_key")
    public String GCMApiKey;
    /**
     * SenderId is stored under gcm_sender both in JSON and in the table; the DAO binds it at
     * parameter 15 and reads it from cursor column offset+14.
     */
    @Expose
    @SerializedName("gcm_sender")
    @INObjectFieldAnnotation(column = "gcm_sender", filter = "gcm_sender")
    public String SenderId;
    /**
     * CreatedAt and UpdatedAt are primitive longs, so an absent value becomes 0 rather than null.
     */
    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;
    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;
    /**
     * Deleted is kept as an int, matching the INTEGER NOT NULL column; the code here only stores
     * it and gives no meaning to particular values.
     */
    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;


    /**
     * Parameter order follows the table's column order, which INApplicationDao.readEntity relies
     * on when it builds an entity from cursor columns offset+0 to offset+17. Swapping two
     * parameters of the same type still compiles but silently stores values in the wrong fields.
     */
    public INApplication(Long id, String name, String description, String image, long galleryId, String clientId,
                         String clientSecret, String appleBundleIdentifier, String googleBundleIdentifier,
                         String redirectUris, String clientType, String authorizationGrantType, String skipAuthorization,
                         String gcmAPIKey, String senderId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.Name = name;
        this.Description = description;
        this.Image = image;
        this.GalleryId = galleryId;
        this.ClientId = clientId;
        this.ClientSecret = clientSecret;
        this.AppleBundleIdentifier = appleBundleIdentifier;
        this.GoogleBundleIdentifier = googleBundleIdentifier;
        this.RedirectUris = redirectUris;
        this.ClientType = clientType;
        this.AuthorizationGrantType = authorizationGrantType;
        this.SkipAuthorization = skipAuthorization;
        this.GCMApiKey = gcmAPIKey;
        this.SenderId = senderId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * Leaves every field at its default, with null references and 0 primitives, for reflective
     * creation and for callers that fill the fields through setters.
     */
    public INApplication() {
    }

    /**
     * Overrides the INObject accessor but returns 0 for every instance, whatever Id holds;
     * setApplicationId below stores nothing, so the pair does not round-trip.
     */
    @Override
    public long getApplicationId() {
        return 0;
    }

    public void setApplicationId(long id) {

    }

    /**
     * Returns the key that INApplicationDao uses in getKey, hasKey and bindValues. A null result
     * means hasKey reports false and an insert lets SQLite choose the key.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long galleryId) {
        this.GalleryId = galleryId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getClientSecret() {
        return ClientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.ClientSecret = clientSecret;
    }

    public String getAppleBundleIdentifier() {
        return AppleBundleIdentifier;
    }

    public void setAppleBundleIdentifier(String appleBundleIdentifier) {
        this.AppleBundleIdentifier = appleBundleIdentifier;
    }

    public String getGoogleBundleIdentifier() {
        return GoogleBundleIdentifier;
    }

    public void setGoogleBundleIdentifier(String googleBundleIdentifier) {
        this.GoogleBundleIdentifier = googleBundleIdentifier;
    }

    public String getRedirectUris() {
        return RedirectUris;
    }

    public void setRedirectUris(String redirectUris) {
        this.RedirectUris = redirectUris;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    public String getAuthorizationGrantType() {
        return AuthorizationGrantType;
    }

    public void setAuthorizationGrantType(String authorizationGrantType) {
        this.AuthorizationGrantType = authorizationGrantType;
    }

    public String getSkipAuthorization() {
        return SkipAuthorization;
    }

    public void setSkipAuthorization(String skipAuthorization) {
        this.SkipAuthorization = skipAuthorization;
    }

    public String getGCMApiKey() {
        return GCMApiKey;
    }

    public void setGCMApiKey(String gcmApiKey) {
        this.GCMApiKey = gcmApiKey;
    }

    public String getSenderId() {
        return SenderId;
    }

    public void setSenderId(String senderId) {
        this.SenderId = senderId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.CreatedAt = createdAt;
    }

    /**
     * Overrides the INObject accessor, so code holding an INObject can read this record's update
     * time without knowing its concrete type.
     */
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        this.Deleted = deleted;
    }
    /**
     * Returns 0 because the parcel holds only values and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eighteen scalar fields in declaration order. The Parcel constructor must read
     * them back in exactly this order and with matching types, because a Parcel carries no field
     * names and one mismatch shifts every later read. Id uses writeValue so that a null key
     * survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeLong(this.GalleryId);
        dest.writeString(this.ClientId);
        dest.writeString(this.ClientSecret);
        dest.writeString(this.AppleBundleIdentifier);
        dest.writeString(this.GoogleBundleIdentifier);
        dest.writeString(this.RedirectUris);
        dest.writeString(this.ClientType);
        dest.writeString(this.AuthorizationGrantType);
        dest.writeString(this.SkipAuthorization);
        dest.writeString(this.GCMApiKey);
        dest.writeString(this.SenderId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    /**
     * Mirrors writeToParcel, reading the same fields in the same order. readValue returns null
     * where writeValue stored null, so Id comes back null for an unsaved record.
     */
    protected INApplication(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Name = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.GalleryId = in.readLong();
        this.ClientId = in.readString();
        this.ClientSecret = in.readString();
        this.AppleBundleIdentifier = in.readString();
        this.GoogleBundleIdentifier = in.readString();
        this.RedirectUris = in.readString();
        this.ClientType = in.readString();
        this.AuthorizationGrantType = in.readString();
        this.SkipAuthorization = in.readString();
        this.GCMApiKey = in.readString();
        this.SenderId = in.readString();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<INApplication> CREATOR = new Parcelable.Creator<INApplication>() {
        @Override
        public INApplication createFromParcel(Parcel source) {
            return new INApplication(source);
        }

        @Override
        public INApplication[] newArray(int size) {
            return new INApplication[size];
        }
    };
}
