/*
 * Gson target for an account verification reply, mapping its JSON keys onto the user id, access
 * token, verified email address and phone number.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class VerifyAccountResponse {

    @SerializedName("id_str")
    public long userId;

    @SerializedName("access_token")
    public AccessToken accessToken;

    @SerializedName("email_address")
    public VerifiedAddress emailAddress;

    @SerializedName("phone_number")
    public String phoneNumber;

}
