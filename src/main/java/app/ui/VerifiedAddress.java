/*
 * Immutable address with a verified flag, mapped by Gson. equals and hashCode cover both fields.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class VerifiedAddress {
    @SerializedName("address")
    public final String address;

    @SerializedName("is_verified")
    public final boolean verified;

    public VerifiedAddress(String address, boolean isVerified) {
        this.address = address;
        this.verified = isVerified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VerifiedAddress that = (VerifiedAddress) o;

        if (verified != that.verified) return false;
        // address must be non-null here and in hashCode, because both call methods on it directly.
        return address.equals(that.address);
    }

    @Override
    public int hashCode() {
        int result = address.hashCode();
        result = 31 * result + (verified ? 1 : 0);
        return result;
    }
}
