/*
 * Carries one record of two account ids, account and banned_account, under an application, through
 * three mappings over its public fields: Gson names the JSON keys, INObjectFieldAnnotation names
 * the inchannels_bannedaccount columns and filters, and INBannedAccountDao binds and reads them by
 * position. The overridden getters serve INObject callers, and writeToParcel writes the fields in
 * column order.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inchannels_bannedaccount and served at /inchannels/bannedaccounts/.
 */
@INObjectAnnotation(slug = "bannedaccount", url = "/inchannels/bannedaccounts/")
public class INBannedAccount extends INObject {

    /**
     * The only field that can be null; a null Id is left unbound on insert and replaced by the row
     * id the DAO copies back.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    /**
     * Both account fields hold ids, not accounts; as primitives they read 0 when the JSON omits
     * them.
     */
    @SerializedName("account")
    @Expose
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public long AccountId;
    /**
     * The JSON key banned_account maps to the column banned_account_id; keep the two in step with
     * the DAO's Properties.
     */
    @SerializedName("banned_account")
    @Expose
    @INObjectFieldAnnotation(column = "banned_account_id", filter = "banned_account")
    public long BannedAccountId;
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

    public INBannedAccount() {
    }

    /**
     * Argument order matches the column order that INBannedAccountDao.readEntity reads.
     */
    public INBannedAccount(Long Id, long AccountId, long BannedAccountId, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.AccountId = AccountId;
        this.BannedAccountId = BannedAccountId;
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
        // writeValue accepts a null Id, which writeLong would throw on when unboxing.
        dest.writeValue(Id);
        dest.writeLong(AccountId);
        dest.writeLong(BannedAccountId);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
