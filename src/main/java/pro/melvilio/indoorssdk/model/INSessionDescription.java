/*
 * Holds one session-description record as public fields with three naming layers: the Gson names
 * for JSON, the INObjectFieldAnnotation column and filter names, and the columns that
 * INSessionDescriptionDao reads and writes by position. The three getters give code that handles
 * INObject values in general this record's key, application and update time. writeToParcel and
 * CREATOR work as a pair. CREATOR reads the values back in exactly the order they were written, so
 * both must change together.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inchannels_sessiondescription and served at /inchannels/sessiondescriptions/.
 */
@INObjectAnnotation(slug = "sessiondescription", url = "/inchannels/sessiondescriptions/")
public class INSessionDescription extends INObject {

    /**
     * Boxed so a record can exist before it has a key; after an insert the DAO's
     * updateKeyAfterInsert sets it to the new row id.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * AccountId and RecipientId are boxed, so a missing value is kept as null here and as SQL NULL
     * in the table rather than turning into 0.
     */
    @SerializedName("account")
    @Expose
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public Long AccountId;
    @SerializedName("recipient")
    @Expose
    @INObjectFieldAnnotation(column = "recipient_id", filter = "recipient")
    public Long RecipientId;
    @SerializedName("type")
    @Expose
    @INObjectFieldAnnotation(column = "type", filter = "type")
    public String Type;
    @SerializedName("description")
    @Expose
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;
    /**
     * Primitive, to match the NOT NULL column; a record that never gets a value stores 0.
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
     * Leaves the boxed fields null and the numbers 0; callers or Gson fill the fields afterwards.
     */
    public INSessionDescription() {
    }

    /**
     * Argument order matches the column order that INSessionDescriptionDao.readEntity reads.
     */
    public INSessionDescription(Long Id, Long AccountId, Long RecipientId, String Type, String Description, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.AccountId = AccountId;
        this.RecipientId = RecipientId;
        this.Type = Type;
        this.Description = Description;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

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
        // writeValue writes a type tag before the value, so a null Id survives the round trip;
        // writeLong could not carry null.
        dest.writeValue(Id);
        dest.writeValue(AccountId);
        dest.writeValue(RecipientId);
        // writeString accepts null strings, so Type and Description need no null check.
        dest.writeString(Type);
        dest.writeString(Description);
        // Primitives are written raw, so their order here is the only thing that tells the reader
        // which long is which.
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads below consume the parcel in
     * the order writeToParcel wrote it: three tagged values, two strings, three longs, one int.
     */
    public static final Creator<INSessionDescription> CREATOR = new Creator<INSessionDescription>() {
        @Override
        public INSessionDescription createFromParcel(Parcel in) {
            // If the parcel holds a null for Id, readValue returns null and the cast keeps it
            // null.
            return new INSessionDescription((Long) in.readValue(Long.class.getClassLoader()), (Long) in.readValue(Long.class.getClassLoader()), (Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readLong(), in.readInt());
        }

        @Override
        public INSessionDescription[] newArray(int size) {
            return new INSessionDescription[size];
        }
    };
}
