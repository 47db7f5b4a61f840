/*
 * Request body whose phone-number array is serialized by Gson as "invited_phone_numbers" and kept
 * exactly as passed.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class InviteRequest {
    @SerializedName("invited_phone_numbers")
    final public String[] invitedPhoneNumbers;

    public InviteRequest(String[] phoneNumbers) {
        this.invitedPhoneNumbers = phoneNumbers;
    }
}
