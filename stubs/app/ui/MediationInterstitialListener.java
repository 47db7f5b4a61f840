package app.ui;

/** Stand-in for the ads SDK's listener of an adapter's pending interstitial. */
public interface MediationInterstitialListener {

    void onInitializationSucceeded(MediationAdapterBase adapter);

    void onAdFailedToLoad(MediationAdapterBase adapter, int errorCode);

    void onAdLoaded(MediationAdapterBase adapter, LoadedAd loadedAd);

    void onAdOpened(MediationAdapterBase adapter);

    void onAdClosed(MediationAdapterBase adapter);

    void onAdClicked(MediationAdapterBase adapter);

    void onAdLeftApplication(MediationAdapterBase adapter);

    void onAdImpression(MediationAdapterBase adapter);
}
