/*
 * Holds one AR asset record, both as it arrives from the server as JSON and as it sits in a local
 * table row. Each stored field carries its Gson name, plus the column and filter names used for
 * local queries and requests. INARAssetDao fills it through the twelve-argument constructor or by
 * writing fields directly, and reads the key back through Id. The path and tracking fields have no
 * column, so they live only in memory and are lost when the row is reloaded.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inar_arasset and served at /inar/arassets/.
 */
@INObjectAnnotation(slug = "arasset", url = "/inar/arassets/")
public class INARAsset extends INObject {

    /**
     * A null Id marks a record not yet stored; on insert, the DAO writes the new row id back here.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("uuid")
    @Expose
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    @SerializedName("target_image")
    @Expose
    @INObjectFieldAnnotation(column = "target_image", filter = "target_image")
    public String TargetImage;
    @SerializedName("sfb")
    @Expose
    @INObjectFieldAnnotation(column = "sfb", filter = "sfb")
    public String SFB;
    @SerializedName("asset_bundle_android")
    @Expose
    @INObjectFieldAnnotation(column = "asset_bundle_android", filter = "asset_bundle_android")
    public String AssetBundleAndroid;
    @SerializedName("video_url")
    @Expose
    @INObjectFieldAnnotation(column = "video_url", filter = "video_url")
    public String VideoURL;
    /**
     * Primitive, so it is never null: the matching column is NOT NULL, and a JSON document without
     * a scale leaves it at 0.0.
     */
    @SerializedName("scale")
    @Expose
    @INObjectFieldAnnotation(column = "scale", filter = "scale")
    public float Scale;
    /**
     * The JSON key and the filter are "application", while the column is "application_id".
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
    @Expose
    public String TargetImagePath;
    @Expose
    public String SFBPath;
    @Expose
    public String AssetBundlePath;
    @Expose
    public boolean IsTracking;

    /**
     * Leaves Id null and every primitive field at zero.
     */
    public INARAsset() {
    }

    /**
     * Argument order matches the column order that INARAssetDao.readEntity reads.
     */
    public INARAsset(Long Id, String UUID, String Name, String TargetImage, String SFB, String AssetBundleAndroid, String VideoURL, float Scale, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.UUID = UUID;
        this.Name = Name;
        this.TargetImage = TargetImage;
        this.SFB = SFB;
        this.AssetBundleAndroid = AssetBundleAndroid;
        this.VideoURL = VideoURL;
        this.Scale = Scale;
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
     * Zero, because no file descriptors are written to the parcel.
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
        // Uses writeValue rather than writeLong because Id may be null.
        dest.writeValue(Id);
        dest.writeString(UUID);
        dest.writeString(Name);
        dest.writeString(TargetImage);
        dest.writeString(SFB);
        dest.writeString(AssetBundleAndroid);
        dest.writeString(VideoURL);
        dest.writeFloat(Scale);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
