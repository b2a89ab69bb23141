/*
 * Holds one cell row: X and Y on a floor, plus floor, application and timestamp values, which Gson
 * fills from JSON, INLocalCellDao reads from and writes to SQLite, and writeToParcel copies into a
 * Parcel. Each field carries three names: the JSON key, the table column and the filter key. All
 * three must stay in step with the DAO's Properties and its CREATE TABLE list when a field is
 * added or renamed. The overridden getters let code that holds an INCellBase read the values, and
 * the constructor and writeToParcel both follow column order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmeasurement_localcell and served at /inmeasurement/localcells/.
 */
@INObjectAnnotation(slug = "localcell", url = "/inmeasurement/localcells/")
public class INLocalCell extends INCellBase {

    /**
     * Boxed so it can be null before the first insert; the DAO leaves a null key unbound and then
     * stores the new row id here.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key and the filter use the relation name floor, while the column carries the _id
     * suffix; the same split holds for application below.
     */
    @SerializedName("floor")
    @Expose
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    @SerializedName("x")
    @Expose
    @INObjectFieldAnnotation(column = "x", filter = "x")
    public float X;
    @SerializedName("y")
    @Expose
    @INObjectFieldAnnotation(column = "y", filter = "y")
    public float Y;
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
     * Gson and other reflective callers can build an instance through this constructor and fill
     * the public fields afterwards.
     */
    public INLocalCell() {
    }

    /**
     * Argument order matches the column order that INLocalCellDao.readEntity reads.
     */
    public INLocalCell(Long Id, long FloorId, float X, float Y, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.FloorId = FloorId;
        this.X = X;
        this.Y = Y;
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
    public float getX() {
        return X;
    }

    @Override
    public float getY() {
        return Y;
    }

    @Override
    public long getFloorId() {
        return FloorId;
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
        // writeValue is used for the boxed key because it writes a type tag and so can carry null,
        // which writeLong cannot.
        dest.writeValue(Id);
        dest.writeLong(FloorId);
        dest.writeFloat(X);
        dest.writeFloat(Y);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
