package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the phone checks: the device asking for the SMS code.
 */
public class PhoneCheckRequest {
    @SerializedName("Mac")
    private String wlanMacAddress;
    @SerializedName("PhoneModel")
    private String deviceName;

    public void setWlanMacAddress(String wlanMacAddress) {
        this.wlanMacAddress = wlanMacAddress;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
