package app.ui;

/** Stand-in for the ads SDK's callbacks of a full-screen ad. */
public interface AdCallbacks extends AdLoadResult.Receiver {

    void onAdLoaded(LoadedAd loadedAd);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdLeftApplication();

    void onAdImpression();
}
