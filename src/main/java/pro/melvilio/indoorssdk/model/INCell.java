/*
 * Measurement cell: a point X, Y on the floor given by FloorId, plus the application and timestamp
 * fields that other records also carry. Gson fills the annotated fields from JSON, INCellDao
 * persists the same eight values to SQLite, and Parcel carries them between Android components.
 * The floor object, state, distance and radio lists inherited from INCellBase are not part of the
 * parcel or the table. After either round trip they keep their default values.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug = "cells",
        url = "/inmeasurement/cells/"
)
public class INCell extends INCellBase {

    /**
     * Null until the record has a key. While it is null, INCellDao leaves the key unbound so that
     * SQLite assigns one.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("floor")
    @Expose
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    /**
     * INCellDao stores this as REAL: bindDouble widens it and getFloat narrows it back, so the
     * float value returns unchanged.
     */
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
     * The argument order matches the column order INCellDao.readEntity reads: Id, FloorId, X, Y,
     * then the shared fields.
     */
    public INCell(Long Id, long FloorId, float X, float Y, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.FloorId = FloorId;
        this.X = X;
        this.Y = Y;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    public INCell() {
    }

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    /**
     * getFloorId, getX and getY override methods declared in a supertype, so code typed against
     * that supertype can read the cell's position.
     */
    @Override
    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long floor) {
        FloorId = floor;
    }

    @Override
    public float getX() {
        return X;
    }

    public void setX(float x) {
        X = x;
    }

    @Override
    public float getY() {
        return Y;
    }

    public void setY(float y) {
        Y = y;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long application) {
        ApplicationId = application;
    }

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        UpdatedAt = updatedAt;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }
    public static final Parcelable.Creator<INCell> CREATOR = new Parcelable.Creator<INCell>() {
        @Override
        public INCell createFromParcel(Parcel source) {
            return new INCell(source);
        }

        @Override
        public INCell[] newArray(int size) {
            return new INCell[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes and the reads in INCell(Parcel) must use the same order and types. X and Y
        // are written as floats, and Id goes through writeValue so that a null survives.
        dest.writeValue(this.Id);
        dest.writeLong(this.FloorId);
        dest.writeFloat(this.X);
        dest.writeFloat(this.Y);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected INCell(Parcel in) {
        // Mirrors writeToParcel field by field, and the class loader argument lets readValue
        // rebuild the boxed Long.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.FloorId = in.readLong();
        this.X = in.readFloat();
        this.Y = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }
}
