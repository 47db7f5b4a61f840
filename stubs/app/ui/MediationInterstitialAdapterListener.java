package app.ui;

/** Stand-in for the ads SDK's listener of an interstitial adapter. */
public interface MediationInterstitialAdapterListener {

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdLeftApplication(MediationInterstitialAdapter adapter);

    void onAdClicked(MediationInterstitialAdapter adapter);

    void onAdImpression(MediationInterstitialAdapter adapter);
}
