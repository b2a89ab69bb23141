/*
 * Holds one icon type record: a name, four String fields with the JSON keys svg_background,
 * svg_background_color, svg_foreground and svg_foreground_color, and the application, timestamp
 * and deleted fields that the other shown models also carry. Gson fills it by the serialized keys,
 * INIconTypeDao binds and reads it by column position, and writeToParcel flattens it for an
 * Android Parcel. INIconDescription refers to one of these through IconTypeId.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmap_icontype and served at /inmap/icontypes/.
 */
@INObjectAnnotation(slug = "icontype", url = "/inmap/icontypes/")
public class INIconType extends INObject {

    /**
     * Boxed, so null means not yet stored; the DAO leaves it unbound on insert and writes the new
     * row id back afterwards.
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
     * This and the three svg_ fields below are optional. Their TEXT columns allow NULL, and the
     * DAO skips binding them when they are null.
     */
    @SerializedName("svg_background")
    @Expose
    @INObjectFieldAnnotation(column = "svg_background", filter = "svg_background")
    public String SvgBackground;
    @SerializedName("svg_background_color")
    @Expose
    @INObjectFieldAnnotation(column = "svg_background_color", filter = "svg_background_color")
    public String SvgBackgroundColor;
    @SerializedName("svg_foreground")
    @Expose
    @INObjectFieldAnnotation(column = "svg_foreground", filter = "svg_foreground")
    public String SvgForeground;
    @SerializedName("svg_foreground_color")
    @Expose
    @INObjectFieldAnnotation(column = "svg_foreground_color", filter = "svg_foreground_color")
    public String SvgForegroundColor;
    /**
     * The JSON key is application while the column is application_id. Being a primitive, it stays
     * 0 when the JSON omits it.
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
    /**
     * Stored as INTEGER NOT NULL and parcelled with writeInt, the only int among the stored
     * fields.
     */
    @SerializedName("deleted")
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Gson can create instances through this constructor; unset strings stay null and unset
     * numbers 0.
     */
    public INIconType() {
    }

    /**
     * Argument order matches the column order that INIconTypeDao.readEntity reads.
     */
    public INIconType(Long Id, String Name, String SvgBackground, String SvgBackgroundColor, String SvgForeground, String SvgForegroundColor, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        // Each argument goes to the field of the same name unchanged; nothing is derived or
        // validated here.
        this.Id = Id;
        this.Name = Name;
        this.SvgBackground = SvgBackground;
        this.SvgBackgroundColor = SvgBackgroundColor;
        this.SvgForeground = SvgForeground;
        this.SvgForegroundColor = SvgForegroundColor;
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
        // writeValue tags the value's type, which lets a null Id be written; the primitive fields
        // use plain writes.
        dest.writeValue(Id);
        dest.writeString(Name);
        // Parcel.writeString accepts null, so the four optional strings need no null checks before
        // being written.
        dest.writeString(SvgBackground);
        dest.writeString(SvgBackgroundColor);
        dest.writeString(SvgForeground);
        dest.writeString(SvgForegroundColor);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        // Deleted is written last as an int, matching its column position, which is ninth from
        // zero.
        dest.writeInt(Deleted);
    }
}
