/*
 * Holds one building's stored record: 51 annotated scalar fields covering identity, address and
 * contacts, map dimensions, display colors and feature flags, plus relation fields for content
 * loaded later. Gson fills the scalars from JSON, the full constructor takes them in column order,
 * and writeToParcel writes them in that same order. The relation lists start out null and are
 * filled from outside this class. Whether a list is null or not is the loading state that isReady
 * and isReadyForNavigation test and that cleanup resets. The floor helpers find floors by id
 * within the loaded Floors list.
 */
package pro.melvilio.indoorssdk.model;

import android.location.Location;
import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inmap_building and served at /inmap/buildings/.
 */
@INObjectAnnotation(slug = "building", url = "/inmap/buildings/")
public class INBuilding extends INObject {

    /**
     * Boxed so that it can be null, as in the other models' keys; setId accepts null too.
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
     * For each reference field (btype, gallery, city, owner, territory, application), the JSON key
     * and filter omit the _id that the column carries, so Gson maps "city": 5 to CityId = 5 in
     * column city_id.
     */
    @SerializedName("btype")
    @Expose
    @INObjectFieldAnnotation(column = "btype_id", filter = "btype")
    public long BtypeId;
    @SerializedName("description")
    @Expose
    @INObjectFieldAnnotation(column = "description", filter = "description")
    public String Description;
    @SerializedName("image")
    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    public String Image;
    @SerializedName("gallery")
    @Expose
    @INObjectFieldAnnotation(column = "gallery_id", filter = "gallery")
    public long GalleryId;
    @SerializedName("city")
    @Expose
    @INObjectFieldAnnotation(column = "city_id", filter = "city")
    public long CityId;
    @SerializedName("owner")
    @Expose
    @INObjectFieldAnnotation(column = "owner_id", filter = "owner")
    public long OwnerId;
    @SerializedName("route")
    @Expose
    @INObjectFieldAnnotation(column = "route", filter = "route")
    public String Route;
    @SerializedName("time")
    @Expose
    @INObjectFieldAnnotation(column = "time", filter = "time")
    public String Time;
    /**
     * Lat and Lon are floats; getLocation widens them to double.
     */
    @SerializedName("lat")
    @Expose
    @INObjectFieldAnnotation(column = "lat", filter = "lat")
    public float Lat;
    @SerializedName("lon")
    @Expose
    @INObjectFieldAnnotation(column = "lon", filter = "lon")
    public float Lon;
    @SerializedName("address")
    @Expose
    @INObjectFieldAnnotation(column = "address", filter = "address")
    public String Address;
    @SerializedName("parking")
    @Expose
    @INObjectFieldAnnotation(column = "parking", filter = "parking")
    public String Parking;
    @SerializedName("area")
    @Expose
    @INObjectFieldAnnotation(column = "area", filter = "area")
    public float Area;
    @SerializedName("email")
    @Expose
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;
    @SerializedName("phone")
    @Expose
    @INObjectFieldAnnotation(column = "phone", filter = "phone")
    public String Phone;
    @SerializedName("website")
    @Expose
    @INObjectFieldAnnotation(column = "website", filter = "website")
    public String Website;
    @SerializedName("fb")
    @Expose
    @INObjectFieldAnnotation(column = "fb", filter = "fb")
    public String Fb;
    @SerializedName("vk")
    @Expose
    @INObjectFieldAnnotation(column = "vk", filter = "vk")
    public String Vk;
    @SerializedName("mwidth")
    @Expose
    @INObjectFieldAnnotation(column = "mwidth", filter = "mwidth")
    public int Mwidth;
    @SerializedName("mheight")
    @Expose
    @INObjectFieldAnnotation(column = "mheight", filter = "mheight")
    public int Mheight;
    @SerializedName("mscale")
    @Expose
    @INObjectFieldAnnotation(column = "mscale", filter = "mscale")
    public float Mscale;
    @SerializedName("map_north")
    @Expose
    @INObjectFieldAnnotation(column = "map_north", filter = "map_north")
    public float MapNorth;
    @SerializedName("beacon_uuid")
    @Expose
    @INObjectFieldAnnotation(column = "beacon_uuid", filter = "beacon_uuid")
    public String BeaconUUID;
    /**
     * The display colors are kept as the strings received; nothing in this class parses them.
     */
    @SerializedName("map_interface_tint_color")
    @Expose
    @INObjectFieldAnnotation(column = "map_interface_tint_color", filter = "map_interface_tint_color")
    public String MapInterfaceTintColor;
    @SerializedName("map_background_color")
    @Expose
    @INObjectFieldAnnotation(column = "map_background_color", filter = "map_background_color")
    public String MapBackgroundColor;
    @SerializedName("floor_foreground_color")
    @Expose
    @INObjectFieldAnnotation(column = "floor_foreground_color", filter = "floor_foreground_color")
    public String FloorForegroundColor;
    @SerializedName("floor_background_color")
    @Expose
    @INObjectFieldAnnotation(column = "floor_background_color", filter = "floor_background_color")
    public String FloorBackgroundColor;
    @SerializedName("room_selected_color")
    @Expose
    @INObjectFieldAnnotation(column = "room_selected_color", filter = "room_selected_color")
    public String RoomSelectedColor;
    @SerializedName("room_unselected_color")
    @Expose
    @INObjectFieldAnnotation(column = "room_unselected_color", filter = "room_unselected_color")
    public String RoomUnSelectedColor;
    @SerializedName("room_label_color")
    @Expose
    @INObjectFieldAnnotation(column = "room_label_color", filter = "room_label_color")
    public String RoomLabelColor;
    @SerializedName("path_line_color")
    @Expose
    @INObjectFieldAnnotation(column = "path_line_color", filter = "path_line_color")
    public String PathLineColor;
    @SerializedName("overlay_path_line_color")
    @Expose
    @INObjectFieldAnnotation(column = "overlay_path_line_color", filter = "overlay_path_line_color")
    public String OverlayPathLineColor;
    @SerializedName("info_path_line_color")
    @Expose
    @INObjectFieldAnnotation(column = "info_path_line_color", filter = "info_path_line_color")
    public String InfoPathLineColor;
    @SerializedName("path_point_color")
    @Expose
    @INObjectFieldAnnotation(column = "path_point_color", filter = "path_point_color")
    public String PathPointColor;
    @SerializedName("user_point_color")
    @Expose
    @INObjectFieldAnnotation(column = "user_point_color", filter = "user_point_color")
    public String UserPointColor;
    @SerializedName("path_line_thickness")
    @Expose
    @INObjectFieldAnnotation(column = "path_line_thickness", filter = "path_line_thickness")
    public float PathLineThickness;
    /**
     * Enable3D, EnableAR and SnapUserToGraph are ints rather than booleans; they are stored and
     * parcelled with writeInt exactly as received.
     */
    @SerializedName("enable_3d")
    @Expose
    @INObjectFieldAnnotation(column = "enable_3d", filter = "enable_3d")
    public int Enable3D;
    @SerializedName("enable_ar")
    @Expose
    @INObjectFieldAnnotation(column = "enable_ar", filter = "enable_ar")
    public int EnableAR;
    @SerializedName("model_3d")
    @Expose
    @INObjectFieldAnnotation(column = "model_3d", filter = "model_3d")
    public String Model3D;
    @SerializedName("snap_user_to_graph")
    @Expose
    @INObjectFieldAnnotation(column = "snap_user_to_graph", filter = "snap_user_to_graph")
    public int SnapUserToGraph;
    @SerializedName("custom_tag")
    @Expose
    @INObjectFieldAnnotation(column = "custom_tag", filter = "custom_tag")
    public String CustomTag;
    @SerializedName("contribution")
    @Expose
    @INObjectFieldAnnotation(column = "contribution", filter = "contribution")
    public float Contribution;
    @SerializedName("contribution2")
    @Expose
    @INObjectFieldAnnotation(column = "contribution2", filter = "contribution2")
    public float Contribution2;
    @SerializedName("average_rating")
    @Expose
    @INObjectFieldAnnotation(column = "average_rating", filter = "average_rating")
    public float AverageRating;
    @SerializedName("territory")
    @Expose
    @INObjectFieldAnnotation(column = "territory_id", filter = "territory")
    public long TerritoryId;
    @SerializedName("application")
    @Expose
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    public long ApplicationId;
    /**
     * CreatedAt and UpdatedAt are plain longs as received; this class applies no unit or time zone
     * to them.
     */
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
     * The relation fields have no JSON, column or filter annotations, so they are not parcelled;
     * both constructors leave them null.
     */
    public INBuildingType BuildingType;
    public INCity City;
    public INTerritory Territory;
    /**
     * Each list stays null until its contents are loaded; an empty list already counts as loaded
     * for the readiness checks.
     */
    public ArrayList<INFloor> Floors;
    public ArrayList<INPolygon> Polygons;
    public ArrayList<INRoom> Rooms;
    public ArrayList<INOwner> Owners;
    public ArrayList<INIcon> Icons;
    public ArrayList<INIconDescription> IconDescriptions;
    public ArrayList<INIconType> IconTypes;
    public ArrayList<INBeacon> Beacons;
    /**
     * This building-level list is separate from each floor's BeaconPoints; cleanup sets this one
     * to null and only empties those.
     */
    public ArrayList<INBeaconPoint> BeaconPoints;
    public ArrayList<INDevice> Devices;
    public ArrayList<INDevicePoint> DevicePoints;
    public ArrayList<INCell> Cells;
    public ArrayList<INLocalCell> LocalCells;
    public ArrayList<INGraphPoint> GraphPoints;
    public ArrayList<INGraphEdge> GraphEdges;
    public ArrayList<INMediaAsset> MediaAssets;
    public ArrayList<INMediaPoint> MediaPoints;
    public ArrayList<INTour> Tours;
    public ArrayList<INTourPoint> TourPoints;
    public ArrayList<INPanoramaAsset> PanoramaAssets;
    public ArrayList<INPanoramaPoint> PanoramaPoints;
    public ArrayList<INARAsset> ARAssets;
    public ArrayList<INMapARPoint> MapARPoints;
    public ArrayList<INInfomat> Infomats;
    public ArrayList<INInfomatPoint> InfomatPoints;
    /**
     * CategoryTypes, Events, EventSchedules and News are outside both readiness checks, and
     * cleanup keeps them.
     */
    public ArrayList<INCategoryType> CategoryTypes;
    public ArrayList<INBuildingEvent> Events;
    public ArrayList<INBuildingEventSchedule> EventSchedules;
    public ArrayList<INBuildingNews> News;

    /**
     * Leaves every field at its default: Id, the strings and the lists null, and the numbers zero.
     */
    public INBuilding() {
    }

    /**
     * Argument order matches the column order that INBuildingDao.readEntity reads.
     */
    public INBuilding(Long Id, String Name, long BtypeId, String Description, String Image, long GalleryId, long CityId, long OwnerId, String Route, String Time, float Lat, float Lon, String Address, String Parking, float Area, String Email, String Phone, String Website, String Fb, String Vk, int Mwidth, int Mheight, float Mscale, float MapNorth, String BeaconUUID, String MapInterfaceTintColor, String MapBackgroundColor, String FloorForegroundColor, String FloorBackgroundColor, String RoomSelectedColor, String RoomUnSelectedColor, String RoomLabelColor, String PathLineColor, String OverlayPathLineColor, String InfoPathLineColor, String PathPointColor, String UserPointColor, float PathLineThickness, int Enable3D, int EnableAR, String Model3D, int SnapUserToGraph, String CustomTag, float Contribution, float Contribution2, float AverageRating, long TerritoryId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        // Copies each argument into the field of the same name; the relations stay null, so a
        // building built here is not yet isReady.
        this.Id = Id;
        this.Name = Name;
        this.BtypeId = BtypeId;
        this.Description = Description;
        this.Image = Image;
        this.GalleryId = GalleryId;
        this.CityId = CityId;
        this.OwnerId = OwnerId;
        this.Route = Route;
        this.Time = Time;
        this.Lat = Lat;
        this.Lon = Lon;
        this.Address = Address;
        this.Parking = Parking;
        this.Area = Area;
        this.Email = Email;
        this.Phone = Phone;
        this.Website = Website;
        this.Fb = Fb;
        this.Vk = Vk;
        this.Mwidth = Mwidth;
        this.Mheight = Mheight;
        this.Mscale = Mscale;
        this.MapNorth = MapNorth;
        this.BeaconUUID = BeaconUUID;
        this.MapInterfaceTintColor = MapInterfaceTintColor;
        this.MapBackgroundColor = MapBackgroundColor;
        this.FloorForegroundColor = FloorForegroundColor;
        this.FloorBackgroundColor = FloorBackgroundColor;
        this.RoomSelectedColor = RoomSelectedColor;
        this.RoomUnSelectedColor = RoomUnSelectedColor;
        this.RoomLabelColor = RoomLabelColor;
        this.PathLineColor = PathLineColor;
        this.OverlayPathLineColor = OverlayPathLineColor;
        this.InfoPathLineColor = InfoPathLineColor;
        this.PathPointColor = PathPointColor;
        this.UserPointColor = UserPointColor;
        this.PathLineThickness = PathLineThickness;
        this.Enable3D = Enable3D;
        this.EnableAR = EnableAR;
        this.Model3D = Model3D;
        this.SnapUserToGraph = SnapUserToGraph;
        this.CustomTag = CustomTag;
        this.Contribution = Contribution;
        this.Contribution2 = Contribution2;
        this.AverageRating = AverageRating;
        this.TerritoryId = TerritoryId;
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
     * These setters only write the field; they do not touch the database or the relation fields,
     * so changing CityId leaves City as it was.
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

    public long getBtypeId() {
        return BtypeId;
    }

    public void setBtypeId(long BtypeId) {
        this.BtypeId = BtypeId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public long getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(long GalleryId) {
        this.GalleryId = GalleryId;
    }

    public long getCityId() {
        return CityId;
    }

    public void setCityId(long CityId) {
        this.CityId = CityId;
    }

    public long getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(long OwnerId) {
        this.OwnerId = OwnerId;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String Route) {
        this.Route = Route;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public float getLat() {
        return Lat;
    }

    public void setLat(float Lat) {
        this.Lat = Lat;
    }

    public float getLon() {
        return Lon;
    }

    public void setLon(float Lon) {
        this.Lon = Lon;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getParking() {
        return Parking;
    }

    public void setParking(String Parking) {
        this.Parking = Parking;
    }

    public float getArea() {
        return Area;
    }

    public void setArea(float Area) {
        this.Area = Area;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String Website) {
        this.Website = Website;
    }

    public String getFb() {
        return Fb;
    }

    public void setFb(String Fb) {
        this.Fb = Fb;
    }

    public String getVk() {
        return Vk;
    }

    public void setVk(String Vk) {
        this.Vk = Vk;
    }

    public int getMwidth() {
        return Mwidth;
    }

    public void setMwidth(int Mwidth) {
        this.Mwidth = Mwidth;
    }

    public int getMheight() {
        return Mheight;
    }

    public void setMheight(int Mheight) {
        this.Mheight = Mheight;
    }

    public float getMscale() {
        return Mscale;
    }

    public void setMscale(float Mscale) {
        this.Mscale = Mscale;
    }

    public float getMapNorth() {
        return MapNorth;
    }

    public void setMapNorth(float MapNorth) {
        this.MapNorth = MapNorth;
    }

    public String getBeaconUUID() {
        return BeaconUUID;
    }

    public void setBeaconUUID(String BeaconUUID) {
        this.BeaconUUID = BeaconUUID;
    }

    public String getMapInterfaceTintColor() {
        return MapInterfaceTintColor;
    }

    public void setMapInterfaceTintColor(String MapInterfaceTintColor) {
        this.MapInterfaceTintColor = MapInterfaceTintColor;
    }

    public String getMapBackgroundColor() {
        return MapBackgroundColor;
    }

    public void setMapBackgroundColor(String MapBackgroundColor) {
        this.MapBackgroundColor = MapBackgroundColor;
    }

    public String getFloorForegroundColor() {
        return FloorForegroundColor;
    }

    public void setFloorForegroundColor(String FloorForegroundColor) {
        this.FloorForegroundColor = FloorForegroundColor;
    }

    public String getFloorBackgroundColor() {
        return FloorBackgroundColor;
    }

    public void setFloorBackgroundColor(String FloorBackgroundColor) {
        this.FloorBackgroundColor = FloorBackgroundColor;
    }

    public String getRoomSelectedColor() {
        return RoomSelectedColor;
    }

    public void setRoomSelectedColor(String RoomSelectedColor) {
        this.RoomSelectedColor = RoomSelectedColor;
    }

    public String getRoomUnSelectedColor() {
        return RoomUnSelectedColor;
    }

    public void setRoomUnSelectedColor(String RoomUnSelectedColor) {
        this.RoomUnSelectedColor = RoomUnSelectedColor;
    }

    public String getRoomLabelColor() {
        return RoomLabelColor;
    }

    public void setRoomLabelColor(String RoomLabelColor) {
        this.RoomLabelColor = RoomLabelColor;
    }

    public String getPathLineColor() {
        return PathLineColor;
    }

    public void setPathLineColor(String PathLineColor) {
        this.PathLineColor = PathLineColor;
    }

    public String getOverlayPathLineColor() {
        return OverlayPathLineColor;
    }

    public void setOverlayPathLineColor(String OverlayPathLineColor) {
        this.OverlayPathLineColor = OverlayPathLineColor;
    }

    public String getInfoPathLineColor() {
        return InfoPathLineColor;
    }

    public void setInfoPathLineColor(String InfoPathLineColor) {
        this.InfoPathLineColor = InfoPathLineColor;
    }

    public String getPathPointColor() {
        return PathPointColor;
    }

    public void setPathPointColor(String PathPointColor) {
        this.PathPointColor = PathPointColor;
    }

    public String getUserPointColor() {
        return UserPointColor;
    }

    public void setUserPointColor(String UserPointColor) {
        this.UserPointColor = UserPointColor;
    }

    public float getPathLineThickness() {
        return PathLineThickness;
    }

    public void setPathLineThickness(float PathLineThickness) {
        this.PathLineThickness = PathLineThickness;
    }

    public int getEnable3D() {
        return Enable3D;
    }

    public void setEnable3D(int Enable3D) {
        this.Enable3D = Enable3D;
    }

    public int getEnableAR() {
        return EnableAR;
    }

    public void setEnableAR(int EnableAR) {
        this.EnableAR = EnableAR;
    }

    public String getModel3D() {
        return Model3D;
    }

    public void setModel3D(String Model3D) {
        this.Model3D = Model3D;
    }

    public int getSnapUserToGraph() {
        return SnapUserToGraph;
    }

    public void setSnapUserToGraph(int SnapUserToGraph) {
        this.SnapUserToGraph = SnapUserToGraph;
    }

    public String getCustomTag() {
        return CustomTag;
    }

    public void setCustomTag(String CustomTag) {
        this.CustomTag = CustomTag;
    }

    public float getContribution() {
        return Contribution;
    }

    public void setContribution(float Contribution) {
        this.Contribution = Contribution;
    }

    public float getContribution2() {
        return Contribution2;
    }

    public void setContribution2(float Contribution2) {
        this.Contribution2 = Contribution2;
    }

    public float getAverageRating() {
        return AverageRating;
    }

    public void setAverageRating(float AverageRating) {
        this.AverageRating = AverageRating;
    }

    public long getTerritoryId() {
        return TerritoryId;
    }

    public void setTerritoryId(long TerritoryId) {
        this.TerritoryId = TerritoryId;
    }

    /**
     * Like getId and getUpdatedAt, this overrides an inherited accessor, while getCreatedAt and
     * getDeleted are plain getters.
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

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }


    /**
     * Ids of the loaded floors, in floor order; empty before the floors are loaded.
     */
    public TreeSet<Long> getFloorsIds() {
        // A TreeSet, so ids come out in ascending numeric order and duplicates collapse: floors
        // with ids [9, 7, 9] give {7, 9}. A floor whose Id is null makes add throw
        // NullPointerException, because natural ordering cannot compare null.
        TreeSet<Long> ids = new TreeSet<>();
        if (Floors != null) {
            for (INFloor floor : Floors) {
                ids.add(floor.Id);
            }
        }
        // A new set is built on each call, so adding to it does not change Floors.
        return ids;
    }

    /**
     * Index of the floor with this id in Floors, or -1.
     */
    public int getFloorIndexByFloorId(long floorId) {
        // Scans in list order and returns the first match; with floor ids [7, 9], floorId 9 gives
        // 1 and floorId 8 gives -1.
        if (Floors != null) {
            for (int i = 0; i < Floors.size(); i++) {
                // The null check comes first because comparing a Long with a long unboxes it,
                // which throws on null; after unboxing, == compares the values, not object
                // identity.
                if (Floors.get(i).Id != null && Floors.get(i).Id == floorId) return i;
            }
        }
        // A null Floors list and an unknown id both end here with -1.
        return -1;
    }

    /**
     * The loaded floor with this id, or null.
     */
    public INFloor getFloorByFloorId(long floorId) {
        // Looks the index up once and reuses it; -1, from a null Floors list or a missing id,
        // becomes null, so Floors is read only when a match exists.
        int index = getFloorIndexByFloorId(floorId);
        // The index was just found inside Floors, so get stays in range unless Floors changes
        // between the two calls.
        return index < 0 ? null : Floors.get(index);
    }

    /**
     * Builds a new Location on each call with only latitude and longitude set; the float fields
     * widen to double, so the coordinates carry only float precision, about seven significant
     * digits.
     */
    public Location getLocation() {
        Location location = new Location("");
        location.setLatitude(Lat);
        location.setLongitude(Lon);
        return location;
    }

    /**
     * True once the floors and their drawn contents (polygons, rooms, owners, icons) are loaded.
     */
    public boolean isReady() {
        // Only non-null is tested, so an empty Floors list passes and a building loaded with no
        // floors counts as ready.
        return Floors != null && Polygons != null && Rooms != null && Owners != null && Icons != null;
    }

    /**
     * True once the route graph, the cells and the beacon points are loaded as well.
     */
    public boolean isReadyForNavigation() {
        // Requires isReady first, so a building ready for navigation is also ready for the map;
        // the four extra lists are checked at building level, not per floor.
        return isReady() && GraphPoints != null && GraphEdges != null && Cells != null && BeaconPoints != null;
    }

    /**
     * Drops everything loaded for the map except the floors, whose lists are emptied, so
     * loadBuilding fetches it again without doubling the floors' contents.
     */
    public void cleanup() {
        // Floor lists are cleared rather than set to null, so each floor, and anything else
        // holding those list objects, keeps the same lists, now empty.
        if (Floors != null) {
            for (INFloor floor : Floors) {
                // Arrays.asList accepts null elements, so a floor list that was never created
                // appears here as null and the check below skips it.
                for (ArrayList<?> list : Arrays.asList(floor.Polygons, floor.Rooms, floor.Icons, floor.GraphPoints, floor.Cells,
                        floor.LocalCells, floor.BeaconPoints, floor.ReverseBeaconPoints, floor.MapARPoints, floor.mediaPoint,
                        floor.panoramaPoints, floor.InfomatPoints, floor.DevicePoints)) {
                    if (list != null) list.clear();
                }
            }
        }
        // Setting these to null makes isReady and isReadyForNavigation return false until the
        // lists are loaded again. Floors itself, CategoryTypes, Events, EventSchedules, News and
        // the BuildingType, City and Territory objects stay as they were.
        Polygons = null;
        Rooms = null;
        Owners = null;
        Icons = null;
        IconDescriptions = null;
        IconTypes = null;
        Beacons = null;
        BeaconPoints = null;
        Devices = null;
        DevicePoints = null;
        Cells = null;
        LocalCells = null;
        GraphPoints = null;
        GraphEdges = null;
        MediaAssets = null;
        MediaPoints = null;
        Tours = null;
        TourPoints = null;
        PanoramaAssets = null;
        PanoramaPoints = null;
        ARAssets = null;
        MapARPoints = null;
        Infomats = null;
        InfomatPoints = null;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes the stored fields in column order; the relations are not written. Nothing
     * unparcels this type, so it has no CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue rather than writeLong because Id may be null; writeString also accepts
        // null for the string fields.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeLong(BtypeId);
        dest.writeString(Description);
        dest.writeString(Image);
        dest.writeLong(GalleryId);
        dest.writeLong(CityId);
        dest.writeLong(OwnerId);
        dest.writeString(Route);
        dest.writeString(Time);
        // Parcel values carry no names and are identified only by position; the order here follows
        // the constructor's argument order field for field.
        dest.writeFloat(Lat);
        dest.writeFloat(Lon);
        dest.writeString(Address);
        dest.writeString(Parking);
        dest.writeFloat(Area);
        dest.writeString(Email);
        dest.writeString(Phone);
        dest.writeString(Website);
        dest.writeString(Fb);
        dest.writeString(Vk);
        dest.writeInt(Mwidth);
        dest.writeInt(Mheight);
        dest.writeFloat(Mscale);
        dest.writeFloat(MapNorth);
        dest.writeString(BeaconUUID);
        dest.writeString(MapInterfaceTintColor);
        dest.writeString(MapBackgroundColor);
        dest.writeString(FloorForegroundColor);
        dest.writeString(FloorBackgroundColor);
        dest.writeString(RoomSelectedColor);
        dest.writeString(RoomUnSelectedColor);
        dest.writeString(RoomLabelColor);
        dest.writeString(PathLineColor);
        dest.writeString(OverlayPathLineColor);
        dest.writeString(InfoPathLineColor);
        dest.writeString(PathPointColor);
        dest.writeString(UserPointColor);
        dest.writeFloat(PathLineThickness);
        // The flag ints are written as ints, not as booleans, so a stored value such as 2 stays 2.
        dest.writeInt(Enable3D);
        dest.writeInt(EnableAR);
        dest.writeString(Model3D);
        dest.writeInt(SnapUserToGraph);
        dest.writeString(CustomTag);
        dest.writeFloat(Contribution);
        dest.writeFloat(Contribution2);
        dest.writeFloat(AverageRating);
        dest.writeLong(TerritoryId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
