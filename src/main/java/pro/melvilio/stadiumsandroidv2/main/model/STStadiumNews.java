/*
 * Models one stadium news item, filled from server JSON through Gson's field annotations and tied
 * to storage columns and filters through the INObject annotations. It also travels between Android
 * components as a Parcelable. A shared comparator orders items newest first by parsing their Date
 * strings. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.model.INObject;

/**
 * Represents stadium news
 */

@INObjectAnnotation(slug = "stadium_news", url = "/news/")
@SuppressLint("ParcelCreator")
public class STStadiumNews extends INObject {

    /**
     * Sorts news by date, newest first
     */
    public static Comparator<STStadiumNews> dateComparator = new Comparator<STStadiumNews>() {
        // Newer items sort first: when o2 is later, time2 - time1 is positive and o2 goes before
        // o1. Dividing by 10000 ms makes items less than ten seconds apart compare equal; 5 s
        // apart gives 5000/10000 = 0.
        @Override
        public int compare(STStadiumNews o1, STStadiumNews o2) {
            Locale locale = Locale.getDefault();
            // A fresh formatter on each call means no SimpleDateFormat state is shared between
            // comparisons. Its Z letter accepts zones like +0300, which is why parseNewsTime
            // rewrites other zone forms first.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
            long time1 = parseNewsTime(formatter, o1.Date);
            long time2 = parseNewsTime(formatter, o2.Date);
            return (int) ((time2 - time1)/10000);
        }
    };

    /**
     * Returns epoch milliseconds, or 0 for a null, empty or unparseable date, so such items count
     * as the oldest and sort last.
     */
    private static long parseNewsTime(SimpleDateFormat formatter, String date) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        // Puts the zone into the form Z accepts: a trailing Z becomes +0000, and a trailing offset
        // loses its colon, so an ending of +03:00 becomes +0300 and -05:30 becomes -0530; other
        // strings pass through as they are.
        String normalized = date.endsWith("Z")
                ? date.substring(0, date.length() - 1) + "+0000"
                : date.replaceFirst("([+-]\\d{2}):(\\d{2})$", "$1$2");
        try {
            return formatter.parse(normalized).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Json identifiers and INObject fields identifiers
    // Use serialized names to get data from server and update model
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    @SerializedName("id")
    public Long Id;

    @Expose
    @INObjectFieldAnnotation(column = "image", filter = "image")
    @SerializedName("image")
    public String Image;

    /**
     * Kept as the raw server string; only dateComparator parses it, via parseNewsTime.
     */
    @Expose
    @INObjectFieldAnnotation(column = "date", filter = "date")
    @SerializedName("date")
    public String Date;

    @Expose
    @INObjectFieldAnnotation(column = "title", filter = "title")
    @SerializedName("title")
    public String Title;

    @Expose
    @INObjectFieldAnnotation(column = "description", filter = "description")
    @SerializedName("description")
    public String Description;

    @Expose
    @INObjectFieldAnnotation(column = "language_code", filter = "language_code")
    @SerializedName("language_code")
    public String LanguageCode;

    @Expose
    @INObjectFieldAnnotation(column = "stadium", filter = "stadium")
    @SerializedName("stadium")
    public int Stadium;

    @Expose
    @INObjectFieldAnnotation(column = "approved", filter = "approved")
    @SerializedName("approved")
    public int Approved;

    @Expose
    @INObjectFieldAnnotation(column = "power", filter = "power")
    @SerializedName("power")
    public float Power;

    /**
     * Unlike the other fields, the JSON key and filter here are application while the storage
     * column is application_id.
     */
    @Expose
    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    @SerializedName("application")
    public long ApplicationId;

    @Expose
    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    @SerializedName("created_at")
    public long CreatedAt;

    @Expose
    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @SerializedName("updated_at")
    public long UpdatedAt;

    @Expose
    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    @SerializedName("deleted")
    public int Deleted;

    /**
     * Overrides INObject's accessor; as a boxed Long, Id may be null.
     */
    @Override
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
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
     * Takes all 13 persisted fields in declaration order.
     */
    public STStadiumNews(Long Id, String Image, String Date, String Title, String Description, String LanguageCode, int Stadium, int Approved, float Power, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.Image = Image;
        this.Date = Date;
        this.Title = Title;
        this.Description = Description;
        this.LanguageCode = LanguageCode;
        this.Stadium = Stadium;
        this.Approved = Approved;
        this.Power = Power;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Leaves every field at its default, null or 0, and gives Gson a no-argument constructor to
     * use.
     */
    public STStadiumNews() {}

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public int getStadium() {
        return Stadium;
    }

    public void setStadium(int stadium) {
        Stadium = stadium;
    }

    public int getApproved() {
        return Approved;
    }

    public void setApproved(int approved) {
        Approved = approved;
    }

    public float getPower() {
        return Power;
    }

    public void setPower(float power) {
        Power = power;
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
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the parcel format; the Parcel constructor reads in the same
     * order, and moving one write without its matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue handles the boxed, possibly null Id, while writeString already copes with
        // null strings.
        dest.writeValue(this.Id);
        dest.writeString(this.Image);
        dest.writeString(this.Date);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.LanguageCode);
        dest.writeInt(this.Stadium);
        dest.writeInt(this.Approved);
        dest.writeFloat(this.Power);
        dest.writeLong(this.ApplicationId);
        dest.writeLong(this.CreatedAt);
        dest.writeLong(this.UpdatedAt);
        dest.writeInt(this.Deleted);
    }

    protected STStadiumNews(Parcel in) {

        // readValue returns the Long or null that writeValue stored; Long's class loader is passed
        // for resolving that value.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Image = in.readString();
        this.Date = in.readString();
        this.Title = in.readString();
        this.Description = in.readString();
        this.LanguageCode = in.readString();
        this.Stadium = in.readInt();
        this.Approved = in.readInt();
        this.Power = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();

    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<STStadiumNews> CREATOR = new Parcelable.Creator<STStadiumNews>() {
        @Override
        public STStadiumNews createFromParcel(Parcel source) {
            return new STStadiumNews(source);
        }

        @Override
        public STStadiumNews[] newArray(int size) {
            return new STStadiumNews[size];
        }
    };
}
