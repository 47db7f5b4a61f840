/*
 * Gson-mapped login verification reply holding a request id, a numeric user id, a phone number and
 * nested UserSettings under "config".
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class LoginVerificationResponse {

    @SerializedName("config")
    public UserSettings config;

    @SerializedName("login_verification_request_id")
    public String loginVerificationRequestId;

    @SerializedName("login_verification_user_id")
    public long loginVerificationUserId;

    @SerializedName("phone_number")
    public String phoneNumber;

}
