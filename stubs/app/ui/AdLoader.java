package app.ui;

import android.content.Context;

/**
 * Stand-in for the ads SDK's native ad loader: it loads through AdLoadResult, so the ad listener
 * hears how the load ended and no native ad arrives.
 */
public class AdLoader {

    private final String adUnitId;
    private final AdListener adListener;

    private AdLoader(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdLoadResult.deliver(adUnitId, request, adListener);
    }

    public static class AdLoaderBuilder {

        private final String adUnitId;
        private AdListener adListener;

        public AdLoaderBuilder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdLoaderBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoaderBuilder withAdChoicesOptions(AdChoicesOptions options) {
            return this;
        }

        public AdLoaderBuilder withContentAdListener(NativeContentAd.NativeContentAdListener listener) {
            return this;
        }

        public AdLoaderBuilder withNativeAdListener(NativeAd.NativeAdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, adListener);
        }
    }
}
