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

    public final Long inviterId;
    public final String phoneNumber;
    public final Status status;

    public Invite(Long inviterId, String phoneNumber, Status status) {
        this.inviterId = inviterId;
        this.phoneNumber = phoneNumber;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Invite)) {
            return false;
        }
        Invite other = (Invite) o;
        return Objects.equals(inviterId, other.inviterId) && Objects.equals(phoneNumber, other.phoneNumber) && status == other.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(inviterId, phoneNumber, status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(inviterId);
        dest.writeString(phoneNumber);
        dest.writeString(status.name());
    }

    public enum Status {
        PENDING
    }
}
