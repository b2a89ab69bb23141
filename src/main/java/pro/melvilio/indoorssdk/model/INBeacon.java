/*
 * Carries one beacon record, with its UUID, major and minor, MAC address, power and building,
 * through mappings over its public fields: Gson names the JSON keys, and INObjectFieldAnnotation
 * names the inap_beacon columns and filters. The overridden getters give INObject callers the key,
 * application and update time. GetUniqueId folds UUID, major and minor into one string key, and
 * writeToParcel writes the fields in column order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inap_beacon and served at /inap/beacons/.
 */
@INObjectAnnotation(slug = "beacon", url = "/inap/beacons/")
public class INBeacon extends INObject {

    /**
     * Boxed so a beacon not yet stored can have no key.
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
     * Together with Major and Minor, this is one of the parts GetUniqueId joins into a single key;
     * as a reference field it may be null.
     */
    @SerializedName("uuid")
    @Expose
    @INObjectFieldAnnotation(column = "uuid", filter = "uuid")
    public String UUID;
    @SerializedName("major")
    @Expose
    @INObjectFieldAnnotation(column = "major", filter = "major")
    public int Major;
    @SerializedName("minor")
    @Expose
    @INObjectFieldAnnotation(column = "minor", filter = "minor")
    public int Minor;
    @SerializedName("mac_address")
    @Expose
    @INObjectFieldAnnotation(column = "mac_address", filter = "mac_address")
    public String MacAddress;
    /**
     * A float, written with writeFloat; JSON without power leaves it 0.
     */
    @SerializedName("power")
    @Expose
    @INObjectFieldAnnotation(column = "power", filter = "power")
    public float Power;
    /**
     * Holds the building's id; the JSON key and filter are building while the column is
     * building_id.
     */
    @SerializedName("building")
    @Expose
    @INObjectFieldAnnotation(column = "building_id", filter = "building")
    public long BuildingId;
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

    public INBeacon() {
    }

    /**
     * Argument order matches the column order that INBeaconDao.readEntity reads.
     */
    public INBeacon(Long Id, String Name, String UUID, int Major, int Minor, String MacAddress, float Power, long BuildingId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Name = Name;
        this.UUID = UUID;
        this.Major = Major;
        this.Minor = Minor;
        this.MacAddress = MacAddress;
        this.Power = Power;
        this.BuildingId = BuildingId;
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
     * uuid:major:minor in lower case, the form RadioScanner gives scanned beacons.
     */
    public String GetUniqueId() {
        // Joins the three parts with colons and lower-cases the result: UUID "ABCD-01", Major 10,
        // Minor 2 gives "abcd-01:10:2". Major and Minor print as decimal ints, and a null UUID
        // becomes the text "null", giving "null:10:2".
        return (UUID + ":" + Major + ":" + Minor).toLowerCase();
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
        // writeValue accepts a null Id; the three String fields may be null too, which writeString
        // allows.
        dest.writeValue(Id);
        dest.writeString(Name);
        dest.writeString(UUID);
        dest.writeInt(Major);
        dest.writeInt(Minor);
        dest.writeString(MacAddress);
        dest.writeFloat(Power);
        dest.writeLong(BuildingId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
