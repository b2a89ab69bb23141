/*
 * Describes one 3D model entry for a building and a device type, with Model3d held as a string.
 * Gson fills it from JSON using the @SerializedName keys, INBuildingModel3DDao saves and loads it
 * through its public fields, and writeToParcel flattens it for Android. Id is boxed so it can be
 * null until a key is assigned. The other numbers are primitives that default to 0. The overridden
 * getters let INObject-level code read the key, application and update time.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmap_buildingmodel3d and served at /inmap/buildingmodels3d/.
 */
@INObjectAnnotation(slug = "buildingmodel3d", url = "/inmap/buildingmodels3d/")
public class INBuildingModel3D extends INObject {

    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key "building" maps to the column building_id.
     */
    @SerializedName("building")
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
    /**
     * Besides Id, this is the only field whose column allows NULL, so a null Model3d survives both
     * storage and parcelling.
     */
    @SerializedName("model_3d")
    @Expose
    @INObjectFieldAnnotation(column = "model_3d", filter = "model_3d")
    public String Model3d;
    @SerializedName("device_type")
    @Expose
    @INObjectFieldAnnotation(column = "device_type", filter = "device_type")
    public int DeviceType;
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
     * This field has none of the Gson or column annotations the other fields carry, and neither
     * constructor sets it. The DAO does not store it and writeToParcel does not write it, so it
     * stays 0 until other code assigns it.
     */
    public long SizeInBytes;

    /**
     * Has no body: Id and Model3d stay null and every number stays 0 until the fields are set.
     */
    public INBuildingModel3D() {
    }

    /**
     * Argument order matches the column order that INBuildingModel3DDao.readEntity reads.
     */
    public INBuildingModel3D(Long Id, long BuildingId, String Model3d, int DeviceType, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.BuildingId = BuildingId;
        this.Model3d = Model3d;
        this.DeviceType = DeviceType;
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
     * Returns 0 because the parcel carries no file descriptors.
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
        dest.writeLong(BuildingId);
        dest.writeString(Model3d);
        dest.writeInt(DeviceType);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
