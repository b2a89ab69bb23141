/*
 * Holds one tour-point record that links a tour id and a media-point id with a number, plus
 * application, timestamp and deleted fields. Each stored field has a Gson JSON name, an
 * INObjectFieldAnnotation column and filter, and a place in the constructor's column order. Tour
 * and MediaPoint are object references with no annotations, so they are not stored or parcelled.
 * writeToParcel writes the eight stored fields in column order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmedia_tourpoint and served at /inmedia/tourpoints/.
 */
@INObjectAnnotation(slug = "tourpoint", url = "/inmedia/tourpoints/")
public class INTourPoint extends INObject {

    /**
     * Boxed so a tour point without a key can exist; it is the only field here that can be null.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * TourId and MediaPointId are primitive ids, so an unset link reads as 0 rather than null.
     */
    @SerializedName("tour")
    @Expose
    @INObjectFieldAnnotation(column = "tour_id", filter = "tour")
    public long TourId;
    @SerializedName("media_point")
    @Expose
    @INObjectFieldAnnotation(column = "media_point_id", filter = "media_point")
    public long MediaPointId;
    /**
     * A plain int with no range check; any value, including 0 or a duplicate, is kept as given.
     */
    @SerializedName("number")
    @Expose
    @INObjectFieldAnnotation(column = "number", filter = "number")
    public int Number;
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
     * Tour and MediaPoint are separate from TourId and MediaPointId; nothing here keeps the object
     * and the id in step.
     */
    public INTour Tour;
    public INMediaPoint MediaPoint;

    /**
     * Leaves Id, Tour and MediaPoint null and the numbers 0.
     */
    public INTourPoint() {
    }

    /**
     * Argument order matches the column order that INTourPointDao.readEntity reads.
     */
    public INTourPoint(Long Id, long TourId, long MediaPointId, int Number, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.TourId = TourId;
        this.MediaPointId = MediaPointId;
        this.Number = Number;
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
        // writeValue tags the value, so a null Id can be written; all following fields are
        // primitives written raw.
        dest.writeValue(Id);
        // Both link ids are written as longs, in the same order as the constructor's arguments.
        dest.writeLong(TourId);
        dest.writeLong(MediaPointId);
        dest.writeInt(Number);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
