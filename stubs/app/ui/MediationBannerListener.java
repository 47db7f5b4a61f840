package app.ui;

/** Stand-in for the ads SDK's listener of a banner adapter. */
public interface MediationBannerListener {

    void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode);

    void onAdOpened(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdLeftApplication(MediationBannerAdapter adapter);

    void onAdClicked(MediationBannerAdapter adapter);

    void onAdImpression(MediationBannerAdapter adapter);
}
