/*
 * Holds one match record in public fields, each tagged with a storage column, a filter name and a
 * Gson JSON key, with getters and setters over those fields. It extends INObject, and the class
 * annotation gives it the slug "match" and the path "/matches/". Matches can pass through Android
 * Parcels: writeToParcel writes every field in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. A static comparator orders matches by Id.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.model.INObject;

@INObjectAnnotation(slug = "match", url = "/matches/")
@SuppressLint("ParcelCreator")
public class STMatch extends INObject {

    /**
     * Sorts matches by ascending Id; Long.compare avoids the overflow a subtraction of two longs
     * could cause. For example, ids 3 and 7 give a negative result, so 3 sorts first.
     */
    public static Comparator<STMatch> matchIdComparator = new Comparator<STMatch>() {
        @Override
        public int compare(STMatch left, STMatch right) {
            return Long.compare(left.Id, right.Id);
        }
    };

    /**
     * Boxes the primitive Id, so the result is never null, and an unset match reports 0.
     */
    @Override
    public Long getId() {
        return Id;
    }

    /**
     * The argument is unboxed into the primitive field, so it must be non-null.
     */
    public void setId(Long id) {
        Id = id;
    }

    /**
     * Primitive overload: a call with a plain long value resolves here rather than to the Long
     * version.
     */
    public void setId(long id) {
        Id = id;
    }

    /**
     * column names the storage column and filter names the filter key. SerializedName sets the
     * JSON key, and Expose keeps the field when Gson is built to exclude fields that lack that
     * annotation.
     */
    @INObjectFieldAnnotation(column = "id", filter = "id")
    @SerializedName("id")
    @Expose
    public long Id;

    @INObjectFieldAnnotation(column = "status", filter = "status")
    @SerializedName("status")
    @Expose
    public String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @INObjectFieldAnnotation(column = "cup_stage", filter = "cup_stage")
    @SerializedName("cup_stage")
    @Expose
    public long CupStage;

    public long getCupStage() {
        return CupStage;
    }

    public void setCupStage(long cupStage) {
        CupStage = cupStage;
    }

    @INObjectFieldAnnotation(column = "team_1", filter = "team_1")
    @SerializedName("team_1")
    @Expose
    public long Team1Id;

    public long getTeam1Id() {
        return Team1Id;
    }

    public void setTeam1Id(long team1Id) {
        Team1Id = team1Id;
    }

    @INObjectFieldAnnotation(column = "team_2", filter = "team_2")
    @SerializedName("team_2")
    @Expose
    public long Team2Id;

    public long getTeam2Id() {
        return Team2Id;
    }

    public void setTeam2Id(long team2Id) {
        Team2Id = team2Id;
    }

    @INObjectFieldAnnotation(column = "start_time", filter = "start_time")
    @SerializedName("start_time")
    @Expose
    public String StartTime;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    @INObjectFieldAnnotation(column = "finish_time", filter = "finish_time")
    @SerializedName("finish_time")
    @Expose
    public String FinishTime;

    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    @INObjectFieldAnnotation(column = "score_1", filter = "score_1")
    @SerializedName("score_1")
    @Expose
    public int Score1;

    public int getScore1() {
        return Score1;
    }

    public void setScore1(int score1) {
        Score1 = score1;
    }

    @INObjectFieldAnnotation(column = "score_2", filter = "score_2")
    @SerializedName("score_2")
    @Expose
    public int Score2;

    public int getScore2() {
        return Score2;
    }

    public void setScore2(int score2) {
        Score2 = score2;
    }

    /**
     * The column here is stadium_id, while the JSON key and the filter are stadium, so renaming
     * one does not rename the others. RefereeId and ApplicationId follow the same split.
     */
    @INObjectFieldAnnotation(column = "stadium_id", filter = "stadium")
    @SerializedName("stadium")
    @Expose
    public long StadiumId;

    public long getStadiumId() {
        return StadiumId;
    }

    public void setStadiumId(long stadiumId) {
        StadiumId = stadiumId;
    }

    @INObjectFieldAnnotation(column = "referee_id", filter = "referee")
    @SerializedName("referee")
    @Expose
    public long RefereeId;

    public long getRefereeId() {
        return RefereeId;
    }

    public void setRefereeId(long refereeId) {
        RefereeId = refereeId;
    }

    /**
     * Unlike RefereeId, which is a long, the assistant and reserve referee fields are int, and
     * they are parcelled with writeInt and readInt.
     */
    @INObjectFieldAnnotation(column = "assistant_referee_1", filter = "assistant_referee_1")
    @SerializedName("assistant_referee_1")
    @Expose
    public int AssistantReferee1;

    public int getAssistantReferee1() {
        return AssistantReferee1;
    }

    public void setAssistantReferee1(int assistantReferee1) {
        AssistantReferee1 = assistantReferee1;
    }

    @INObjectFieldAnnotation(column = "assistant_referee_2", filter = "assistant_referee_2")
    @SerializedName("assistant_referee_2")
    @Expose
    public int AssistantReferee2;

    public int getAssistantReferee2() {
        return AssistantReferee2;
    }

    public void setAssistantReferee2(int assistantReferee2) {
        AssistantReferee2 = assistantReferee2;
    }

    @INObjectFieldAnnotation(column = "reserve_referee", filter = "reserve_referee")
    @SerializedName("reserve_referee")
    @Expose
    public int ReserveReferee;

    public int getReserveReferee() {
        return ReserveReferee;
    }

    public void setReserveReferee(int reserveReferee) {
        ReserveReferee = reserveReferee;
    }

    @INObjectFieldAnnotation(column = "power", filter = "power")
    @SerializedName("power")
    @Expose
    public float Power;

    public float getPower() {
        return Power;
    }

    public void setPower(float power) {
        Power = power;
    }

    @INObjectFieldAnnotation(column = "application_id", filter = "application")
    @SerializedName("application")
    @Expose
    public long ApplicationId;

    /**
     * Overrides the INObject accessor so that it returns this match's ApplicationId field.
     */
    @Override
    public long getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(long applicationId) {
        ApplicationId = applicationId;
    }

    @INObjectFieldAnnotation(column = "created_at", filter = "created_at")
    @SerializedName("created_at")
    @Expose
    public long CreatedAt;

    public long getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        CreatedAt = createdAt;
    }

    @INObjectFieldAnnotation(column = "updated_at", filter = "updated_at")
    @SerializedName("updated_at")
    @Expose
    public long UpdatedAt;

    /**
     * Overrides the INObject accessor so that it returns this match's UpdatedAt field.
     */
    @Override
    public long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        UpdatedAt = updatedAt;
    }


    @INObjectFieldAnnotation(column = "deleted", filter = "deleted")
    @SerializedName("deleted")
    @Expose
    public int Deleted;

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    /**
     * Android calls createFromParcel to rebuild a match from data that writeToParcel produced, and
     * calls newArray to allocate arrays of matches.
     */
    public static final Parcelable.Creator<STMatch> CREATOR = new Parcelable.Creator<STMatch> () {
        @Override
        public STMatch createFromParcel(Parcel source) {
            return new STMatch(source);
        }

        @Override
        public STMatch[] newArray(int size) {
            return new STMatch[size];
        }
    };

    /**
     * A Parcel stores values by position, not by name, so this write order must match the read
     * order in the Parcel constructor exactly. A new field has to be added at the same spot in
     * both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the long and writes a type tag ahead of it, which is why the reader
        // uses readValue rather than readLong.
        dest.writeValue(Id);
        dest.writeString(Status);
        dest.writeLong(CupStage);
        dest.writeLong(Team1Id);
        dest.writeLong(Team2Id);
        dest.writeString(StartTime);
        dest.writeString(FinishTime);
        dest.writeInt(Score1);
        dest.writeInt(Score2);
        dest.writeLong(StadiumId);
        dest.writeLong(RefereeId);
        dest.writeInt(AssistantReferee1);
        dest.writeInt(AssistantReferee2);
        dest.writeInt(ReserveReferee);
        dest.writeFloat(Power);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }

    /**
     * 0 means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes every field in declaration order, which is the same order used for parcelling.
     */
    public STMatch(long id, String status, long cupStage, long team1Id, long team2Id, String startTime, String finishTime, int score1, int score2, long stadiumId, long refereeId, int assistantReferee1, int assistantReferee2, int reserveReferee, float power, long applicationId, long createdAt, long updatedAt, int deleted) {
        this.Id = id;
        this.Status = status;
        this.CupStage = cupStage;
        this.Team1Id = team1Id;
        this.Team2Id = team2Id;
        this.StartTime = startTime;
        this.FinishTime = finishTime;
        this.Score1 = score1;
        this.Score2 = score2;
        this.StadiumId = stadiumId;
        this.RefereeId = refereeId;
        this.AssistantReferee1 = assistantReferee1;
        this.AssistantReferee2 = assistantReferee2;
        this.ReserveReferee = reserveReferee;
        this.Power = power;
        this.ApplicationId = applicationId;
        this.CreatedAt = createdAt;
        this.UpdatedAt = updatedAt;
        this.Deleted = deleted;
    }

    /**
     * The value read back is cast to Long and then unboxed into the primitive Id. Each of the
     * remaining reads matches one write in writeToParcel.
     */
    protected STMatch(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Status = in.readString();
        this.CupStage = in.readLong();
        this.Team1Id = in.readLong();
        this.Team2Id = in.readLong();
        this.StartTime = in.readString();
        this.FinishTime = in.readString();
        this.Score1 = in.readInt();
        this.Score2 = in.readInt();
        this.StadiumId = in.readLong();
        this.RefereeId = in.readLong();
        this.AssistantReferee1 = in.readInt();
        this.AssistantReferee2 = in.readInt();
        this.ReserveReferee = in.readInt();
        this.Power = in.readFloat();
        this.ApplicationId = in.readLong();
        this.CreatedAt = in.readLong();
        this.UpdatedAt = in.readLong();
        this.Deleted = in.readInt();
    }

    /**
     * Leaves every field at its Java default: 0 for the numeric fields and null for the String
     * fields.
     */
    public STMatch() {
    }
}
