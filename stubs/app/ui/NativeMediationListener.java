package app.ui;

/** Stand-in for the ads SDK's listener of a native adapter. */
public interface NativeMediationListener {

    void onAdFailedToLoad(MediationNativeAdapter adapter, int errorCode);

    void onAdOpened(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdLeftApplication(MediationNativeAdapter adapter);

    void onAdClicked(MediationNativeAdapter adapter);

    void onNativeAdLoaded(MediationNativeAdapter adapter, NativeAdMapperBase mapper);

    void onContentAdLoaded(MediationNativeAdapter adapter, NativeContentAdMapperBase mapper);
}
