/*
 * Holds one map polygon record: its key, name, floor reference, SVG markup string, color string,
 * owning application, timestamps and a deleted flag. Gson maps each exposed field to the JSON key
 * named in @SerializedName. INPolygonDao stores the same nine fields in table columns, and the
 * Parcelable methods carry them between Android components. The field order used by writeToParcel
 * must match the order read back in the Parcel constructor. The Floor field takes no part in any
 * of these paths.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(slug = "polygon", url = "/inmap/polygons/")
public class INPolygon extends INObject {
    /**
     * Not annotated, not parceled and not bound by INPolygonDao, so it is null after unparceling
     * or after a row is read, unless a caller sets it.
     */
    public INFloor Floor;

    /**
     * Boxed Long so it can be null: INPolygonDao treats null as "no key yet" and lets SQLite
     * assign the row id on insert.
     */
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("name")
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;

    @Expose
    @SerializedName("floor")
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;

    @Expose
    @SerializedName("svg")
    @INObjectFieldAnnotation(column = "svg", filter = "svg")
    public String Svg;

    @Expose
    @SerializedName("color")
    @INObjectFieldAnnotation(column = "color", filter = "color")
    public String Color;

    @Expose
    @SerializedName("application")
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;

    @Expose
    @SerializedName("created_at")
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    public long CreatedAt;

    @Expose
    @SerializedName("updated_at")
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    public long UpdatedAt;

    @Expose
    @SerializedName("deleted")
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    public int Deleted;

    /**
     * Argument order matches the column order INPolygonDao.readEntity reads, from id at cursor
     * offset+0 to deleted at offset+8.
     */
    public INPolygon(Long id, String name, long floorId, String svg, String color, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.Name = name;
        this.FloorId = floorId;
        this.Svg = svg;
        this.Color = color;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    public INPolygon() {}

    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long floorId) {
        FloorId = floorId;
    }

    public String getSvg() {
        return Svg;
    }

    public void setSvg(String svg) {
        Svg = svg;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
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

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue rather than writeLong, so a null Id survives the round trip; the constructor
        // reads it back with readValue.
        parcel.writeValue(Id);
        parcel.writeString(Name);
        parcel.writeLong(FloorId);
        parcel.writeString(Svg);
        parcel.writeString(Color);
        parcel.writeLong(ApplicationId);
        parcel.writeLong(CreatedAt);
        parcel.writeLong(UpdatedAt);
        parcel.writeInt(Deleted);
    }

    /**
     * Android uses CREATOR to rebuild instances. createFromParcel delegates to the protected
     * constructor, which must read fields in exactly the order writeToParcel wrote them, or each
     * later value is taken from the wrong slot.
     */
    public static final Parcelable.Creator<INPolygon> CREATOR = new Parcelable.Creator<INPolygon>() {
        @Override
        public INPolygon createFromParcel(Parcel in) {
            return new INPolygon(in);
        }

        @Override
        public INPolygon[] newArray(int size) {
            return new INPolygon[size];
        }
    };

    /**
     * Reads back in writeToParcel's order: Id, Name, FloorId, Svg, Color, ApplicationId,
     * CreatedAt, UpdatedAt, Deleted. A new field has to be added at the same position in both
     * methods.
     */
    protected INPolygon(Parcel parcel) {
        this.Id = (Long) parcel.readValue(Long.class.getClassLoader());
        this.Name = parcel.readString();
        this.FloorId = parcel.readLong();
        this.Svg = parcel.readString();
        this.Color = parcel.readString();
        this.ApplicationId = parcel.readLong();
        this.CreatedAt = parcel.readLong();
        this.UpdatedAt = parcel.readLong();
        this.Deleted = parcel.readInt();
    }


}
