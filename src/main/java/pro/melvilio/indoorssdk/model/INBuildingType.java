/*
 * Describes a building type: a nullable name and image, plus application, timestamp and deleted
 * fields. Gson maps it from JSON using the @SerializedName keys, and the DAO for
 * inmap_buildingtype reads and writes the stored fields by column. writeToParcel flattens those
 * same fields for Android. Id is boxed so it can be null before a key is assigned. The Application
 * and Buildings fields are held in memory only, and neither constructor fills them.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmap_buildingtype and served at /inmap/buildingtypes/.
 */
@INObjectAnnotation(slug = "buildingtype", url = "/inmap/buildingtypes/")
public class INBuildingType extends INObject {

    /**
     * Nullable key. The JSON key, the column and the filter are all "id".
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Name and Image are the two string fields and may be null. The parcel writes them with
     * writeString, which accepts null.
     */
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    @SerializedName("image")
    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    /**
     * The JSON key "application" maps to the column application_id.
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
     * Application and Buildings have no Gson or column annotation, and neither constructor sets
     * them. They stay null until other code assigns them.
     */
    public INApplication Application;
    public ArrayList<INBuilding> Buildings;

    /**
     * Has no body: Id, the strings and both object fields stay null, and every number stays 0,
     * until the fields are set.
     */
    public INBuildingType() {
    }

    /**
     * Argument order matches the column order that INBuildingTypeDao.readEntity reads.
     */
    public INBuildingType(Long Id, String Name, String Image, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.Image = Image;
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
     * Returns 0 because the parcel holds no file descriptors.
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
        // writeValue tags the value, so a null Id is written as null instead of failing on
        // unboxing.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeString(Image);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
