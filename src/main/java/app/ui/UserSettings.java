/*
 * Three boolean account flags read from JSON under snake_case keys. They are carried between
 * components as a Parcelable and are also Serializable. Equality and the hash code cover all three
 * flags.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Account settings flags, read from JSON and passed around as a Parcelable.
 */
public class UserSettings implements Parcelable, Serializable {

    /**
     * Both creator methods build directly, with no helper methods as in the other parcelable
     * classes here.
     */
    public static final Creator<UserSettings> CREATOR = new Creator<UserSettings>() {
        @Override
        public UserSettings createFromParcel(Parcel in) {
            return new UserSettings(in);
        }

        @Override
        public UserSettings[] newArray(int size) {
            return new UserSettings[size];
        }
    };

    @SerializedName("tos_update")
    public boolean tosUpdate;

    @SerializedName("voice_enabled")
    public boolean voiceEnabled;

    @SerializedName("email_enabled")
    public boolean emailEnabled;

    /**
     * Leaves all three flags false.
     */
    public UserSettings() {
    }

    protected UserSettings(Parcel in) {
        // Each flag travels as an int, and any value other than 1 reads as false; the order
        // tosUpdate, voiceEnabled, emailEnabled must match writeToParcel.
        tosUpdate = in.readInt() == 1;
        voiceEnabled = in.readInt() == 1;
        emailEnabled = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tosUpdate ? 1 : 0);
        dest.writeInt(voiceEnabled ? 1 : 0);
        dest.writeInt(emailEnabled ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserSettings that = (UserSettings) o;

        if (tosUpdate != that.tosUpdate) return false;
        if (voiceEnabled != that.voiceEnabled) return false;
        return emailEnabled == that.emailEnabled;
    }

    @Override
    public int hashCode() {
        // Example with all flags true: 1, then 31*1+1 = 32, then 31*32+1 = 993.
        int result = (tosUpdate ? 1 : 0);
        result = 31 * result + (voiceEnabled ? 1 : 0);
        result = 31 * result + (emailEnabled ? 1 : 0);
        return result;
    }
}
