/*
 * Holds one schedule entry for an owner event and carries it between JSON, the
 * inevent_ownereventschedule table and Android parcels. Each stored field pairs a JSON key with a
 * column through its annotations, for example JSON "event" with column event_id, and
 * INOwnerEventScheduleDao handles the columns in the field order declared here. Only Id can be
 * null among the stored fields.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inevent_ownereventschedule and served at /inevent/ownereventschedules/.
 */
@INObjectAnnotation(slug = "ownereventschedule", url = "/inevent/ownereventschedules/")
public class INOwnerEventSchedule extends INObject {

    /**
     * Boxed so an entry not yet saved can have no key; the DAO fills it with the row id after
     * insert.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Start and End are primitive longs in NOT NULL columns, so a JSON object lacking these keys
     * leaves them at 0 and 0 is what gets stored.
     */
    @SerializedName("start")
    @Expose
    @INObjectFieldAnnotation(column = "start", filter = "start")
    public long Start;
    @SerializedName("end")
    @Expose
    @INObjectFieldAnnotation(column = "end", filter = "end")
    public long End;
    /**
     * Holds only the event's id from the JSON key "event"; the OwnerEvent field below is the
     * object form.
     */
    @SerializedName("event")
    @Expose
    @INObjectFieldAnnotation(column = "event_id", filter = "event")
    public long EventId;
    @SerializedName("active")
    @Expose
    @INObjectFieldAnnotation(column = "active", filter = "active")
    public int Active;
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
     * Carries no Expose or column annotation, so it is neither stored nor parcelled, and nothing
     * in this class fills it.
     */
    public INOwnerEvent OwnerEvent;

    /**
     * Leaves Id and OwnerEvent null and every number at 0.
     */
    public INOwnerEventSchedule() {
    }

    /**
     * Argument order matches the column order that INOwnerEventScheduleDao.readEntity reads.
     */
    public INOwnerEventSchedule(Long Id, long Start, long End, long EventId, int Active, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Start = Start;
        this.End = End;
        this.EventId = EventId;
        this.Active = Active;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * These getters hand the key, application id and update time to INObject's overridden
     * accessors.
     */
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
     * Zero: the parcel contains no file descriptors.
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
        // writeValue tags the value's type so a null Id can be written; writeLong would throw when
        // unboxing null.
        dest.writeValue(Id);
        dest.writeLong(Start);
        dest.writeLong(End);
        dest.writeLong(EventId);
        dest.writeInt(Active);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
