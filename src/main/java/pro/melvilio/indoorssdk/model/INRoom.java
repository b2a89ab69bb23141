/*
 * Holds one room, split into two groups of fields. The first group is stored: name, floor and
 * owner references, SVG text, three color strings, center, size, rotation, a rating and
 * bookkeeping values, each annotated for Gson, a column and a filter. The second group holds a
 * linked floor and owner, event, schedule and news lists, android.graphics shape objects and a
 * distance. These have no annotations, no constructor sets them and they are not parceled, so here
 * they stay null or 0. The 18-argument constructor and writeToParcel follow the same stored-field
 * order, and the getters and setters read and write the public fields directly.
 */
package pro.melvilio.indoorssdk.model;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmap_room and served at /inmap/rooms/.
 */
@INObjectAnnotation(slug = "room", url = "/inmap/rooms/")
public class INRoom extends INObject {

    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    /**
     * Serialized as "floor" but stored in "floor_id"; owner and application follow the same
     * pattern.
     */
    @SerializedName("floor")
    @Expose
    @INObjectFieldAnnotation(column = "floor_id", filter = "floor")
    public long FloorId;
    @SerializedName("owner")
    @Expose
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;
    @SerializedName("svg")
    @Expose
    @INObjectFieldAnnotation(column = "svg", filter = "svg")
    public String Svg;
    @SerializedName("selected_color")
    @Expose
    @INObjectFieldAnnotation(column = "selected_color", filter = "selected_color")
    public String SelectedColor;
    @SerializedName("unselected_color")
    @Expose
    @INObjectFieldAnnotation(column = "unselected_color", filter = "unselected_color")
    public String UnSelectedColor;
    @SerializedName("label_color")
    @Expose
    @INObjectFieldAnnotation(column = "label_color", filter = "label_color")
    public String LabelColor;
    /**
     * Cx, Cy, Width, Height, Rotation and AverageRating are plain floats that this class never
     * checks or converts.
     */
    @SerializedName("cx")
    @Expose
    @INObjectFieldAnnotation(column = "cx", filter = "cx")
    public float Cx;
    @SerializedName("cy")
    @Expose
    @INObjectFieldAnnotation(column = "cy", filter = "cy")
    public float Cy;
    @SerializedName("width")
    @Expose
    @INObjectFieldAnnotation(column = "width", filter = "width")
    public float Width;
    @SerializedName("height")
    @Expose
    @INObjectFieldAnnotation(column = "height", filter = "height")
    public float Height;
    @SerializedName("rotation")
    @Expose
    @INObjectFieldAnnotation(column = "rotation", filter = "rotation")
    public float Rotation;
    @SerializedName("average_rating")
    @Expose
    @INObjectFieldAnnotation(column = "average_rating", filter = "average_rating")
    public float AverageRating;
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
     * From here down the fields have no annotations. They are not columns, are not set by either
     * constructor and are not written by writeToParcel.
     */
    public INFloor Floor;
    public INOwner Owner;
    public ArrayList<INRoomEvent> Events;
    public ArrayList<INRoomEventSchedule> EventSchedules;
    public ArrayList<INRoomNews> News;
    /**
     * This class never builds these from Svg; they stay null until other code assigns them.
     */
    public Path SvgBezierPath;
    public RectF Bounds;
    public Region Region;
    /**
     * Starts at 0; no method here computes it.
     */
    public float Distance;

    /**
     * Leaves every field at its default, including the relation lists and shape objects, which
     * stay null.
     */
    public INRoom() {
    }

    /**
     * Argument order matches the column order that INRoomDao.readEntity reads.
     */
    public INRoom(Long Id, String Name, long FloorId, long OwnerId, String Svg, String SelectedColor, String UnSelectedColor, String LabelColor, float Cx, float Cy, float Width, float Height, float Rotation, float AverageRating, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.FloorId = FloorId;
        this.OwnerId = OwnerId;
        this.Svg = Svg;
        this.SelectedColor = SelectedColor;
        this.UnSelectedColor = UnSelectedColor;
        this.LabelColor = LabelColor;
        this.Cx = Cx;
        this.Cy = Cy;
        this.Width = Width;
        this.Height = Height;
        this.Rotation = Rotation;
        this.AverageRating = AverageRating;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    @Override
    public Long getId() {
        return Id;
    }

    /**
     * Every setter assigns the field directly with no checks; setId(null) returns the object to a
     * null key.
     */
    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getFloorId() {
        return FloorId;
    }

    public void setFloorId(long FloorId) {
        this.FloorId = FloorId;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long OwnerId) {
        this.OwnerId = OwnerId;
    }

    public String getSvg() {
        return Svg;
    }

    public void setSvg(String Svg) {
        this.Svg = Svg;
    }

    public String getSelectedColor() {
        return SelectedColor;
    }

    public void setSelectedColor(String SelectedColor) {
        this.SelectedColor = SelectedColor;
    }

    public String getUnSelectedColor() {
        return UnSelectedColor;
    }

    public void setUnSelectedColor(String UnSelectedColor) {
        this.UnSelectedColor = UnSelectedColor;
    }

    public String getLabelColor() {
        return LabelColor;
    }

    public void setLabelColor(String LabelColor) {
        this.LabelColor = LabelColor;
    }

    public float getCx() {
        return Cx;
    }

    public void setCx(float Cx) {
        this.Cx = Cx;
    }

    public float getCy() {
        return Cy;
    }

    public void setCy(float Cy) {
        this.Cy = Cy;
    }

    public float getWidth() {
        return Width;
    }

    public void setWidth(float Width) {
        this.Width = Width;
    }

    public float getHeight() {
        return Height;
    }

    public void setHeight(float Height) {
        this.Height = Height;
    }

    public float getRotation() {
        return Rotation;
    }

    public void setRotation(float Rotation) {
        this.Rotation = Rotation;
    }

    public float getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(float AverageRating) {
        this.AverageRating = AverageRating;
    }

    /**
     * Only getId, getApplicationId and getUpdatedAt override INObject; the other getters are plain
     * field reads.
     */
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

    /**
     * Takes any int; this class gives Deleted no meaning beyond storing it.
     */
    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }


    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts the nullable Id, and the other 17 values use typed writes. The Parcel
        // records no field names, so a reader must take them in this exact order.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeLong(FloorId);
        dest.writeLong(OwnerId);
        dest.writeString(Svg);
        dest.writeString(SelectedColor);
        dest.writeString(UnSelectedColor);
        dest.writeString(LabelColor);
        dest.writeFloat(Cx);
        dest.writeFloat(Cy);
        dest.writeFloat(Width);
        dest.writeFloat(Height);
        dest.writeFloat(Rotation);
        dest.writeFloat(AverageRating);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
