/*
 * Gson request body for login, mapping phone number, state, device ID and a settings object to
 * snake_case JSON keys.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("state")
    public String state;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("config")
    public UserSettings config;

 }
