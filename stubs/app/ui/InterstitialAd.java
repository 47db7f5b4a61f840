package app.ui;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads SDK's interstitial: it loads through AdLoadResult, so it never holds an ad,
 * and show() only logs that none is ready.
 */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private boolean immersiveMode;
    private AdListener adListener;
    private AdCallbacks adCallbacks;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdCallbacks(AdCallbacks adCallbacks) {
        this.adCallbacks = adCallbacks;
    }

    public void loadAd(AdRequest request) {
        AdLoadResult.deliver(adUnitId, request, adListener);
        AdLoadResult.deliver(adUnitId, request, adCallbacks);
    }

    public void show() {
        Log.w("Ads", "The interstitial has not loaded an ad; nothing to show.");
    }
}
