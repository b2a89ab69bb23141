/*
 * Maps one contact record between three forms: JSON through Gson's @SerializedName keys, a row of
 * the inchannels_contact table that INContactDao binds and reads, and an Android Parcel. The
 * column names in the field annotations repeat that table's columns. The seven stored fields keep
 * the same order in every form, from Id to Deleted, while Profiles is held only in memory. A null
 * Id marks a record without a key, which INContactDao fills in after an insert.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inchannels_contact and served at /inchannels/contacts/.
 */
@INObjectAnnotation(slug = "contact", url = "/inchannels/contacts/")
public class INContact extends INObject {

    /**
     * Boxed so it can be null; a null Id is what INContactDao.hasKey reports as having no key, and
     * it is left unbound on insert.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("account")
    @Expose
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public long AccountId;
    @SerializedName("contact")
    @Expose
    @INObjectFieldAnnotation(column = "contact_id", filter = "contact")
    public long ContactId;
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
     * Has no Gson or column annotation, so it is not stored in the table, not written to the
     * Parcel, and not set by either constructor.
     */
    public INProfiles Profiles;

    /**
     * No-arg constructor that Gson can use to create an instance before filling the exposed fields
     * from JSON.
     */
    public INContact() {
    }

    /**
     * Argument order matches the column order that INContactDao.readEntity reads.
     */
    public INContact(Long Id, long AccountId, long ContactId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.AccountId = AccountId;
        this.ContactId = ContactId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * May return null while the contact has no database key.
     */
    @Override
    public Long getId() {
        return Id;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(Id);
        dest.writeLong(AccountId);
        dest.writeLong(ContactId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    public static final Creator<INContact> CREATOR = new Creator<INContact>() {
        @Override
        public INContact createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote, relying on Java evaluating arguments left to
            // right, so the first read gets Id and the last gets Deleted; readValue undoes
            // writeValue and may return null.
            return new INContact((Long) in.readValue(Long.class.getClassLoader()), in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readInt());
        }

        @Override
        public INContact[] newArray(int size) {
            return new INContact[size];
        }
    };
}
