package app.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ads SDK's native ad view: the ad it is bound to. */
public class NativeAdView extends FrameLayout {

    private Object ad;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.ad = nativeAd;
    }

    public void setNativeContentAd(NativeContentAd nativeContentAd) {
        this.ad = nativeContentAd;
    }
}
