package app.ui;

import android.graphics.drawable.Drawable;

/** Stand-in for the ads SDK's app-install native ad. */
public abstract class NativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    /**
     * The ads SDK returns an image wrapper here, not a Drawable.
     */
    public abstract Drawable getIcon();

    public abstract CharSequence getPrice();

    public abstract CharSequence getStore();

    public interface NativeAdListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
