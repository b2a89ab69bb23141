/*
 * Models one floor in a map application. It holds nineteen stored fields with Gson and column
 * annotations, plus in-memory links to its building and to lists of map objects. The stored fields
 * are the ones INFloorDao reads and writes through the full constructor and the ones writeToParcel
 * emits. The link fields are outside the constructor, equals, hashCode and the Parcel. Two floors
 * compare equal by Id alone, so copies loaded at different times count as one floor in hash-based
 * collections.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmap_floor and served at /inmap/floors/.
 */
@INObjectAnnotation(slug = "floor", url = "/inmap/floors/")
public class INFloor extends INObject {

    /**
     * Boxed so it can be null before insert; equals and hashCode both branch on that null.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("name")
    @Expose
    @INObjectFieldAnnotation(column = "name", filter = "name")
    public String Name;
    /**
     * Number and Number2 are primitive ints, so a missing value leaves 0.
     */
    @SerializedName("number")
    @Expose
    @INObjectFieldAnnotation(column = "number", filter = "number")
    public int Number;
    @SerializedName("number2")
    @Expose
    @INObjectFieldAnnotation(column = "number2", filter = "number2")
    public int Number2;
    /**
     * JSON key "building" maps to column building_id and holds only the key. The Building field
     * below is a separate object reference.
     */
    @SerializedName("building")
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
    @SerializedName("image")
    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    /**
     * Height is a float stored as REAL; it travels with the row, unlike Z below.
     */
    @SerializedName("height")
    @Expose
    @INObjectFieldAnnotation(column = "height", filter = "height")
    public float Height;
    @SerializedName("svg_background")
    @Expose
    @INObjectFieldAnnotation(column = "svg_background", filter = "svg_background")
    public String SvgBackground;
    @SerializedName("svg_foreground")
    @Expose
    @INObjectFieldAnnotation(column = "svg_foreground", filter = "svg_foreground")
    public String SvgForeground;
    @SerializedName("image_x")
    @Expose
    @INObjectFieldAnnotation(column = "image_x", filter = "image_x")
    public float ImageX;
    @SerializedName("image_y")
    @Expose
    @INObjectFieldAnnotation(column = "image_y", filter = "image_y")
    public float ImageY;
    @SerializedName("image_width")
    @Expose
    @INObjectFieldAnnotation(column = "image_width", filter = "image_width")
    public float ImageWidth;
    @SerializedName("image_height")
    @Expose
    @INObjectFieldAnnotation(column = "image_height", filter = "image_height")
    public float ImageHeight;
    /**
     * ImagePreserve and Visible are plain ints in both the entity and their NOT NULL INTEGER
     * columns.
     */
    @SerializedName("image_preserve")
    @Expose
    @INObjectFieldAnnotation(column = "image_preserve", filter = "image_preserve")
    public int ImagePreserve;
    @SerializedName("visible")
    @Expose
    @INObjectFieldAnnotation(column = "visible", filter = "visible")
    public int Visible;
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
     * From here down, no field has an annotation and neither constructor sets one. All stay null
     * (Z stays 0) until other code fills them, and none is stored or parceled.
     */
    public INBuilding Building;
    public float Z;
    public ArrayList<INPolygon> Polygons;
    public ArrayList<INRoom> Rooms;
    public ArrayList<INIcon> Icons;
    public ArrayList<INGraphPoint> GraphPoints;
    public ArrayList<INCell> Cells;
    public ArrayList<INLocalCell> LocalCells;
    public ArrayList<INBeaconPoint> BeaconPoints;
    /**
     * Same element type as BeaconPoints, but a separate list with its own reference.
     */
    public ArrayList<INBeaconPoint> ReverseBeaconPoints;
    public ArrayList<INMapARPoint> MapARPoints;
    public ArrayList<INMediaPoint> mediaPoint;
    public ArrayList<INPanoramaPoint> panoramaPoints;
    public ArrayList<INInfomatPoint> InfomatPoints;
    public ArrayList<INDevicePoint> DevicePoints;

    /**
     * Leaves Id null, every primitive at 0 and every link null.
     */
    public INFloor() {
    }

    /**
     * Argument order matches the column order that INFloorDao.readEntity reads.
     */
    public INFloor(Long Id, String Name, int Number, int Number2, long BuildingId, String Image, float Height, String SvgBackground, String SvgForeground, float ImageX, float ImageY, float ImageWidth, float ImageHeight, int ImagePreserve, int Visible, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.Number = Number;
        this.Number2 = Number2;
        this.BuildingId = BuildingId;
        this.Image = Image;
        this.Height = Height;
        this.SvgBackground = SvgBackground;
        this.SvgForeground = SvgForeground;
        this.ImageX = ImageX;
        this.ImageY = ImageY;
        this.ImageWidth = ImageWidth;
        this.ImageHeight = ImageHeight;
        this.ImagePreserve = ImagePreserve;
        this.Visible = Visible;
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
     * Floors are the same floor when their ids are equal.
     */
    @Override
    public boolean equals(Object object) {
        // The identity check comes first, so a floor with a null Id still equals itself.
        if (this == object) return true;
        if (!(object instanceof INFloor)) return false;
        // Two distinct floors that both have null Ids are never equal. For example, two fresh
        // INFloor() instances compare false.
        return Id != null && Id.equals(((INFloor) object).Id);
    }

    @Override
    public int hashCode() {
        // Equal Ids give equal hashes, as equals requires; every floor with a null Id hashes to 0.
        return Id != null ? Id.hashCode() : 0;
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
        // writeValue handles a null Id. Height and the four image floats go out with writeFloat,
        // and the links are skipped.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeInt(Number);
        dest.writeInt(Number2);
        dest.writeLong(BuildingId);
        dest.writeString(Image);
        dest.writeFloat(Height);
        dest.writeString(SvgBackground);
        dest.writeString(SvgForeground);
        dest.writeFloat(ImageX);
        dest.writeFloat(ImageY);
        dest.writeFloat(ImageWidth);
        dest.writeFloat(ImageHeight);
        dest.writeInt(ImagePreserve);
        dest.writeInt(Visible);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
