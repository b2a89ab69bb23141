/*
 * Holds one local notification row: a title and message with Lat, Lon and Radius values, plus
 * application id and timestamps, in the same three-name form as the other models (JSON key, table
 * column and filter key per field). Gson fills it from JSON, INLocalNotificationDao stores and
 * loads it in SQLite, and writeToParcel copies it into a Parcel in column order. It extends
 * INObject rather than INCellBase, so only the key, application and update-time getters are
 * overridden. Title and Message are the only nullable fields besides Id.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inpush_localnotification and served at /inpush/localnotifications/.
 */
@INObjectAnnotation(slug = "localnotification", url = "/inpush/localnotifications/")
public class INLocalNotification extends INObject {

    /**
     * Boxed so it can be null until the first insert stores the row id here.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * May be null; the DAO then leaves the title column NULL and reads it back as null, and
     * Message behaves the same way.
     */
    @SerializedName("title")
    @Expose
    @INObjectFieldAnnotation(column = "title", filter = "title")
    public String Title;
    @SerializedName("message")
    @Expose
    @INObjectFieldAnnotation(column = "message", filter = "message")
    public String Message;
    @SerializedName("lat")
    @Expose
    @INObjectFieldAnnotation(column = "lat", filter = "lat")
    public float Lat;
    @SerializedName("lon")
    @Expose
    @INObjectFieldAnnotation(column = "lon", filter = "lon")
    public float Lon;
    @SerializedName("radius")
    @Expose
    @INObjectFieldAnnotation(column = "radius", filter = "radius")
    public float Radius;
    /**
     * The JSON key and filter name is application, while the column is application_id.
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
     * Gson and other reflective callers can create an instance here and fill the public fields
     * afterwards.
     */
    public INLocalNotification() {
    }

    /**
     * Argument order matches the column order that INLocalNotificationDao.readEntity reads.
     */
    public INLocalNotification(Long Id, String Title, String Message, float Lat, float Lon, float Radius, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Title = Title;
        this.Message = Message;
        this.Lat = Lat;
        this.Lon = Lon;
        this.Radius = Radius;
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
        // writeValue carries the boxed key with a type tag, so a null Id still parcels.
        dest.writeValue(Id);
        // writeString accepts null, so a notification without a title or message still parcels.
        dest.writeString(Title);
        dest.writeString(Message);
        dest.writeFloat(Lat);
        dest.writeFloat(Lon);
        dest.writeFloat(Radius);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
