/*
 * Holds one device point, a position X, Y on a floor within an application, with creation and
 * update times and a deleted flag. Each stored field has a Gson JSON key marked with @Expose and
 * an INObjectFieldAnnotation that names its table column and filter key. The DAO builds instances
 * through the eight-argument constructor, and writeToParcel flattens those same fields in that
 * order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inap_devicepoint and served at /inap/devicepoints/.
 */
@INObjectAnnotation(slug = "devicepoint", url = "/inap/devicepoints/")
public class INDevicePoint extends INRadioPoint {

    /**
     * Id is a boxed Long, unlike the primitive fields, so a point that has not been stored yet can
     * have no key. The other numbers default to zero.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("x")
    @Expose
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    @SerializedName("y")
    @Expose
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
    /**
     * Relation ids use different names in each mapping: the JSON key and the filter are "floor",
     * but the column is "floor_id".
     */
    @SerializedName("floor")
    @Expose
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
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
     * Deleted is kept as an int rather than a boolean, and it is parcelled with writeInt.
     */
    @SerializedName("deleted")
    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;
    /**
     * Floor and Device carry no Gson or column annotation and neither constructor sets them, so
     * they stay null until other code assigns them.
     */
    public INFloor Floor;
    public INDevice Device;

    /**
     * Leaves Id null and every number at zero, for Gson or for callers that fill in the fields
     * afterwards.
     */
    public INDevicePoint() {
    }

    /**
     * Argument order matches the column order that INDevicePointDao.readEntity reads.
     */
    public INDevicePoint(Long Id, float X, float Y, long FloorId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.X = X;
        this.Y = Y;
        this.FloorId = FloorId;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public float getX() {
        return X;
    }

    public void setX(float X) {
        this.X = X;
    }

    public float getY() {
        return Y;
    }

    public void setY(float Y) {
        this.Y = Y;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long FloorId) {
        this.FloorId = FloorId;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long ApplicationId) {
        this.ApplicationId = ApplicationId;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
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
        // writeValue writes a type tag before the value, so a null Id can be parcelled, whereas
        // writeLong would unbox it and throw. Any reader must take the values back in this exact
        // order, reading Id with readValue.
        dest.writeValue(Id);
        dest.writeFloat(X);
        dest.writeFloat(Y);
        dest.writeLong(FloorId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
