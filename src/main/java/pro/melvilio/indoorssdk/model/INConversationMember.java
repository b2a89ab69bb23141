/*
 * Maps one conversation membership record between Gson JSON, a row of
 * inchannels_conversationmember that INConversationMemberDao binds and reads, and an Android
 * Parcel. The eight stored fields, from Id through Deleted, keep one order in all three forms, and
 * the annotation column names match the DAO's table. Profile is held only in memory and is not
 * written anywhere by this class.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

/**
 * Stored in inchannels_conversationmember and served at /inchannels/conversationmembers/.
 */
@INObjectAnnotation(slug = "conversationmember", url = "/inchannels/conversationmembers/")
public class INConversationMember extends INObject {

    /**
     * Boxed so it can be null; null means the member has no database key yet and is left unbound
     * on insert.
     */
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;
    @SerializedName("account")
    @Expose
    @INObjectFieldAnnotation(column = "account_id", filter = "account")
    public long AccountId;
    @SerializedName("conversation")
    @Expose
    @INObjectFieldAnnotation(column = "conversation_id", filter = "conversation")
    public long ConversationId;
    /**
     * Held as an int in every form: an INTEGER NOT NULL column, a long bind widened from int, and
     * a writeInt in the Parcel.
     */
    @SerializedName("is_admin")
    @Expose
    @INObjectFieldAnnotation(column = "is_admin", filter = "is_admin")
    public int IsAdmin;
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
     * Lacks Gson and column annotations, so it is not stored, not parcelled, and not set by either
     * constructor.
     */
    public INProfiles Profile;

    /**
     * No-arg constructor that Gson can use before it fills the exposed fields from JSON.
     */
    public INConversationMember() {
    }

    /**
     * Argument order matches the column order that INConversationMemberDao.readEntity reads.
     */
    public INConversationMember(Long Id, long AccountId, long ConversationId, int IsAdmin, long ApplicationId, long CreatedAt, long UpdatedAt, int Deleted) {
        this.Id = Id;
        this.AccountId = AccountId;
        this.ConversationId = ConversationId;
        this.IsAdmin = IsAdmin;
        this.ApplicationId = ApplicationId;
        this.CreatedAt = CreatedAt;
        this.UpdatedAt = UpdatedAt;
        this.Deleted = Deleted;
    }

    /**
     * Null while the member has no database key.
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
        // writeValue is used for Id because it may be null, which writeLong cannot take; the
        // remaining fields are primitives.
        dest.writeValue(Id);
        dest.writeLong(AccountId);
        dest.writeLong(ConversationId);
        dest.writeInt(IsAdmin);
        dest.writeLong(ApplicationId);
        dest.writeLong(CreatedAt);
        dest.writeLong(UpdatedAt);
        dest.writeInt(Deleted);
    }
}
