/*
 * Holds one record that ties an account to a recipient and carries the text values SDP, SDPMID and
 * ServerURL plus an SDPMLineIndex, filled from JSON by Gson, stored by INIceCandidateDao and
 * written into an Android Parcel. Each field's annotations give its JSON key, its table column and
 * its filter key, and the constructor with arguments is the one the DAO uses when loading a row.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inchannels_icecandidate and served at /inchannels/icecandidates/.
 */
@INObjectAnnotation(slug = "icecandidate", url = "/inchannels/icecandidates/")
public class INIceCandidate extends INObject {

    /**
     * Boxed so a record not yet stored can hold null and receive a key assigned by SQLite.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * The JSON key and filter are "account" while the column is account_id; recipient and
     * application follow the same pattern.
     */
    @SerializedName("account")
    @Expose
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public long AccountId;
    @SerializedName("recipient")
    @Expose
    @INObjectFieldAnnotation(column = "recipient_id", filter = "recipient")
    public long RecipientId;
    /**
     * SDP, SDPMID and ServerURL are the only fields besides Id that may be null; the DAO stores a
     * null as a NULL column, and writeString writes it so readString returns null.
     */
    @SerializedName("sdp")
    @Expose
    @INObjectFieldAnnotation(column = "sdp", filter = "sdp")
    public String SDP;
    @SerializedName("sdp_mid")
    @Expose
    @INObjectFieldAnnotation(column = "sdp_mid", filter = "sdp_mid")
    public String SDPMID;
    /**
     * A primitive int, so a JSON object without "sdp_mline_index" leaves it at 0 rather than null;
     * the long fields behave the same way.
     */
    @SerializedName("sdp_mline_index")
    @Expose
    @INObjectFieldAnnotation(column = "sdp_mline_index", filter = "sdp_mline_index")
    public int SDPMLineIndex;
    @SerializedName("server_url")
    @Expose
    @INObjectFieldAnnotation(column = "server_url", filter = "server_url")
    public String ServerURL;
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

    public INIceCandidate() {
    }

    /**
     * Argument order matches the column order that INIceCandidateDao.readEntity reads.
     */
    public INIceCandidate(Long Id, long AccountId, long RecipientId, String SDP, String SDPMID, int SDPMLineIndex, String ServerURL, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.AccountId = AccountId;
        this.RecipientId = RecipientId;
        this.SDP = SDP;
        this.SDPMID = SDPMID;
        this.SDPMLineIndex = SDPMLineIndex;
        this.ServerURL = ServerURL;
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
        // writeValue writes a type tag before the value, keeping a null Id distinct from 0; the
        // matching read must use readValue.
        dest.writeValue(Id);
        dest.writeLong(AccountId);
        dest.writeLong(RecipientId);
        dest.writeString(SDP);
        dest.writeString(SDPMID);
        dest.writeInt(SDPMLineIndex);
        dest.writeString(ServerURL);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
