/*
 * AdLoadResult decides how a load ends, with a missing ad size treated as an invalid request;
 * after destroy the listener hears nothing.
 */
package app.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ads SDK's banner view: it loads through AdLoadResult and shows nothing. */
public class BannerAdView extends FrameLayout {

    private AdSizeImpl adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizeImpl adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdLoadResult.deliver(adSize == null ? null : adUnitId, request, new AdLoadResult.Receiver() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!destroyed && adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
