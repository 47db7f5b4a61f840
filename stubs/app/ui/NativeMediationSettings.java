package app.ui;

/** Stand-in for the ads SDK's native request settings. */
public interface NativeMediationSettings extends AdRequestData {

    AdChoicesOptions getAdChoicesOptions();

    boolean wantsContentAds();

    boolean wantsNativeAds();
}
