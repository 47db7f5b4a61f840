/*
 * User record read by Gson and passed between components as a Parcelable. equals and hashCode
 * cover all three fields, but ordering uses only id, so two records with the same id and different
 * phone numbers compare as 0 without being equal.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserRecord implements Parcelable, Comparable {

    /**
     * Each creator path ends in the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserRecord> CREATOR = new Creator<UserRecord>() {
        @Override
        public UserRecord createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public UserRecord[] newArray(int size) {
            return createArray(size);
        }

        public UserRecord fromParcel(Parcel in) {
            return new UserRecord(in);
        }

        public UserRecord[] createArray(int size) {
            return new UserRecord[size];
        }
    };

    @Override
    public int compareTo(Object another) {
        // Any argument that is not a UserRecord throws ClassCastException; null passes the cast
        // and then fails in compareById.
        return compareById((UserRecord) another);
    }

    @SerializedName("id")
    final public long id;

    @SerializedName("id_str")
    final public String idStr;

    @SerializedName("phone_number")
    final public String phoneNumber;

    /**
     * A record built this way has a null phone number, which is also what gets parcelled.
     */
    public UserRecord(long id, String idStr) {
        this.id = id;
        this.idStr = idStr;
        this.phoneNumber = null;
    }

    public UserRecord(long id, String idStr, String phoneNumber) {
        this.id = id;
        this.idStr = idStr;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Read order must match writeToParcel: the long id, then idStr, then phoneNumber.
     */
    protected UserRecord(Parcel in) {
        id = in.readLong();
        idStr = in.readString();
        phoneNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(idStr);
        dest.writeString(phoneNumber);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserRecord that = (UserRecord) o;

        if (id != that.id) return false;
        // Null-safe field comparison, where two null strings count as equal.
        if (idStr != null ? !idStr.equals(that.idStr) : that.idStr != null) return false;
        return !(phoneNumber != null ? !phoneNumber.equals(that.phoneNumber) : that.phoneNumber != null);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its upper and lower halves.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (idStr != null ? idStr.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        return result;
    }

    public int compareById(UserRecord user) {
        // Three-way comparison without subtraction, since a long difference cast to int could
        // overflow; for example, id 5 against 9 gives -1.
        return id < user.id ? -1 : id == user.id ? 0 : 1;
    }
}
