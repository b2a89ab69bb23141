/*
 * Holds one building feedback record: a rating with optional text, tied to a building, a feedback
 * type, a user and an application. Gson fills it from JSON using the @SerializedName keys.
 * INBuildingFeedbackDao saves and loads it through its public fields, and Android parcels it
 * through writeToParcel. Id is the only boxed number, so it can stay null until a key is assigned.
 * Every other number is a primitive that defaults to 0. The getters override INObject, so shared
 * code can read the key, application and update time without knowing the concrete type.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in infeedback_buildingfeedback and served at /infeedback/buildingfeedbacks/.
 */
@INObjectAnnotation(slug = "buildingfeedback", url = "/infeedback/buildingfeedbacks/")
public class INBuildingFeedback extends INObject {

    /**
     * The JSON key, the DAO column and the filter name are all "id". A null Id makes the DAO's
     * hasKey return false.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Kept as a bare number, not an object. The JSON key "building" maps to the column
     * building_id, so the wire name and the column name differ.
     */
    @SerializedName("building")
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
    @SerializedName("feedback_type")
    @Expose
    @INObjectFieldAnnotation(column = "feedback_type_id", filter = "feedback_type")
    public long FeedbackTypeId;
    @SerializedName("user")
    @Expose
    @INObjectFieldAnnotation(column = "user_id", filter = "user")
    public long UserId;
    @SerializedName("rating")
    @Expose
    @INObjectFieldAnnotation(column = "rating", filter = "rating")
    public int Rating;
    /**
     * Apart from Id, this is the only field the table lets be NULL, so a null Text survives a save
     * and a load.
     */
    @SerializedName("text")
    @Expose
    @INObjectFieldAnnotation(column = "text", filter = "text")
    public String Text;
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
     * Has no body, so an instance built this way keeps Java defaults until its fields are set: a
     * null Id and Text, and 0 for every number.
     */
    public INBuildingFeedback() {
    }

    /**
     * Argument order matches the column order that INBuildingFeedbackDao.readEntity reads.
     */
    public INBuildingFeedback(Long Id, long BuildingId, long FeedbackTypeId, long UserId, int Rating, String Text, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.BuildingId = BuildingId;
        this.FeedbackTypeId = FeedbackTypeId;
        this.UserId = UserId;
        this.Rating = Rating;
        this.Text = Text;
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

    /**
     * Returns 0 because no file descriptor is written into the parcel.
     */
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
        // writeValue writes a type tag before the value, so a null Id goes in as null. writeLong
        // would fail unboxing it.
        dest.writeValue(Id);
        dest.writeLong(BuildingId);
        dest.writeLong(FeedbackTypeId);
        dest.writeLong(UserId);
        dest.writeInt(Rating);
        // writeString also accepts a null Text.
        dest.writeString(Text);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
