package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of GET utils/paramsMobile: the settings the app keeps (sign-up method, update and
 * sync delays in seconds, onboarding videos).
 */
public class MobileParams {
    @SerializedName("AuthMethodEnum")
    public String authMethodEnum;
    @SerializedName("DelayUpdate")
    public int delayUpdate;
    @SerializedName("DelaySync")
    public int delaySync;
    @SerializedName("VideoOnBoarding")
    public String videoOnBoarding;
    @SerializedName("VideoOnBoardingAr")
    public String videoOnBoardingAr;
}
