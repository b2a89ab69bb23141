/*
 * Email address entity that Gson serializes and that Android can pass through a Parcel. The SDK
 * annotations give it a slug and an endpoint path and map each field to a column and filter name.
 * Parceling writes Id and then Email, and the Parcel constructor must read them back in that same
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug = "email",
        url = "/inauth/emails/"
)
public class EmailAddress implements Parcelable {
    @Expose
    @SerializedName("id")
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    @Expose
    @SerializedName("email")
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;

    public EmailAddress (Long Id, String Email) {
        this.Id = Id;
        this.Email = Email;
    }

    public EmailAddress () {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type as well, so a null Id survives the round trip and
        // readValue restores it as null.
        dest.writeValue(this.Id);
        dest.writeString(this.Email);
    }

    protected EmailAddress(Parcel in) {
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Email = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<EmailAddress> CREATOR = new Creator<EmailAddress>() {
        @Override
        public EmailAddress createFromParcel(Parcel source) {
            return new EmailAddress(source);
        }

        @Override
        public EmailAddress[] newArray(int size) {
            return new EmailAddress[size];
        }
    };
}
