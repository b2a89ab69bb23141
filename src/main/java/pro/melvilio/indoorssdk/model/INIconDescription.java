/*
 * Holds one icon description record and maps it three ways: Gson fills it from JSON by the
 * serialized key names, INIconDescriptionDao binds and reads it by column position, and
 * writeToParcel flattens it into an Android Parcel. The seven annotated fields are the stored
 * state. IconType is a separate relation that neither the DAO nor the parcel code touches.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmap_icondescription and served at /inmap/icondescriptions/.
 */
@INObjectAnnotation(slug = "icondescription", url = "/inmap/icondescriptions/")
public class INIconDescription extends INObject {

    /**
     * Boxed, so null can mean the row has no key yet; after an insert the DAO writes SQLite's row
     * id back into this field.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    /**
     * The JSON key is icon_type while the column is icon_type_id; both carry the same number, so a
     * rename must keep the two annotations apart.
     */
    @SerializedName("icon_type")
    @Expose
    @INObjectFieldAnnotation(column = "icon_type_id", filter = "icon_type")
    public long IconTypeId;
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
    /**
     * Stored as INTEGER NOT NULL and parcelled with writeInt; it is the only int among the stored
     * fields.
     */
    @SerializedName("deleted")
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;
    /**
     * Has no Gson or column annotation, so the DAO never reads or binds it and writeToParcel
     * leaves it out.
     */
    public INIconType IconType;

    /**
     * Gson can build instances through this constructor; fields the JSON does not set keep their
     * defaults, 0 for primitives and null for Id and Name.
     */
    public INIconDescription() {
    }

    /**
     * Argument order matches the column order that INIconDescriptionDao.readEntity reads.
     */
    public INIconDescription(Long Id, String Name, long IconTypeId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.IconTypeId = IconTypeId;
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
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because Id may be null; it writes a type tag before the value, unlike
        // the writeString, writeLong and writeInt calls below.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeLong(IconTypeId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
