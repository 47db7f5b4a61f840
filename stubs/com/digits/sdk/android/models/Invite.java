package com.digits.sdk.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** Phone-verification stand-in: an invite sent by a user (id) to a phone number, and its status. */
public class Invite implements Parcelable {
    public static final Creator<Invite> CREATOR = new Creator<Invite>() {
        @Override
        public Invite createFromParcel(Parcel in) {
            return new Invite((Long) in.readValue(Long.class.getClassLoader()), in.readString(),
                    Status.valueOf(in.readString()));
        }

        @Override
        public Invite[] newArray(int size) {
            return new Invite[size];
        }
    };

    public final Long ˊ;
    public final String ˋ;
    public final Status ˎ;

    public Invite(Long inviterId, String phoneNumber, Status status) {
        this.ˊ = inviterId;
        this.ˋ = phoneNumber;
        this.ˎ = status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Invite)) {
            return false;
        }
        Invite other = (Invite) o;
        return Objects.equals(ˊ, other.ˊ) && Objects.equals(ˋ, other.ˋ) && ˎ == other.ˎ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ˊ, ˋ, ˎ);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ˊ);
        dest.writeString(ˋ);
        dest.writeString(ˎ.name());
    }

    public enum Status {
        PENDING
    }
}
