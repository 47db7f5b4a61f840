/*
 * Adapts an ad network's banner, interstitial and native ads to a mediation layer. Each mediation
 * request becomes a network ad object, an AdRequest built by buildAdRequest, and a listener bridge
 * that forwards network events back with this adapter as the source. Interstitials follow two
 * separate paths: initialize, loadAd and showPendingInterstitial drive pendingInterstitialAd
 * through the adCallbacks field and the listener saved in initialize, while requestInterstitialAd
 * and showInterstitial drive interstitialAd through a MediationInterstitialBridge. Subclasses
 * supply only the network-extras bundle attached to every request, and the lifecycle methods
 * pause, resume or release the ad objects the request methods stored.
 */
package app.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Date;
import java.util.Set;

@Preserved
public abstract class AdMobAdapterBase implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter, MediationAdapterBase {
    private AdLoader adLoader;
    /**
     * Interstitial from requestInterstitialAd, shown by showInterstitial; it is independent of
     * pendingInterstitialAd and its listener.
     */
    protected InterstitialAd interstitialAd;
    protected BannerAdView bannerView;
    /**
     * Application context saved by initialize; loadAd does nothing useful while it is null.
     */
    private Context context;
    /**
     * Set by initialize and never cleared; isInitialized reports whether it exists, and every
     * adCallbacks event is sent to it.
     */
    private MediationInterstitialListener listener;
    /**
     * Interstitial created by loadAd and reported through adCallbacks; it is set back to null when
     * that ad closes or the adapter is destroyed.
     */
    private InterstitialAd pendingInterstitialAd;

    @Override
    public void initialize(Context context, AdRequestData adRequestData, String supplementalData, MediationInterstitialListener mediationInterstitialListener, Bundle callbackData, Bundle mediationAdapterData) {
        // Keeping the application context rather than the one passed in avoids holding on to a
        // shorter-lived component such as an Activity.
        this.context = context.getApplicationContext();
        this.listener = mediationInterstitialListener;
        // Success is reported synchronously with both fields already set, so the listener can call
        // loadAd from inside this callback.
        this.listener.onInitializationSucceeded(this);
    }

    @Override
    public void loadAd(AdRequestData adRequestData, Bundle mediationServerData, Bundle mediationServerParameters) {
        // Both fields come from initialize; called earlier, loadAd only logs a warning and creates
        // no ad, so showPendingInterstitial must not follow it.
        if (this.context != null && this.listener != null) {
            this.pendingInterstitialAd = new InterstitialAd(this.context);
            this.pendingInterstitialAd.setImmersiveMode(true);
            this.pendingInterstitialAd.setAdUnitId(getPublisherId(mediationServerData));
            // Events from this ad go to the shared adCallbacks object, which relays them to the
            // listener saved by initialize.
            this.pendingInterstitialAd.setAdCallbacks(this.adCallbacks);
            this.pendingInterstitialAd.loadAd(buildAdRequest(this.context, adRequestData, mediationServerParameters, mediationServerData));
            return;
        }
        AdsLog.warn("AdMobAdapter.loadAd called before initialize.");
    }

    @Override
    public boolean isInitialized() {
        // Stays true after onDestroy, which clears the ad objects but not the listener.
        return this.listener != null;
    }

    @Override
    public void showPendingInterstitial() {
        // Requires a prior loadAd; adCallbacks clears the field when the ad closes, so each show
        // needs a fresh load.
        this.pendingInterstitialAd.show();
    }

    @Override
    public void onPause() {
        // Only the banner is paused and resumed; interstitial and native objects are left as they
        // are.
        if (this.bannerView != null) {
            this.bannerView.pause();
        }
    }

    @Override
    public void onResume() {
        if (this.bannerView != null) {
            this.bannerView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before its reference is dropped; the other ad objects are only
        // dereferenced.
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
        if (this.adLoader != null) {
            this.adLoader = null;
        }
        if (this.pendingInterstitialAd != null) {
            this.pendingInterstitialAd = null;
        }
    }

    public String getPublisherId(Bundle bundle) {
        // The ad unit id is read from the server bundle under the key pubid, and a missing key
        // yields null.
        return bundle.getString("pubid");
    }

    @Override
    public void requestBannerAd(Context context, MediationBannerListener mediationBannerListener, Bundle mediationServerData, AdSizeImpl adSize, AdRequestData adRequestData, Bundle mediationServerParameters) {
        // Each call replaces bannerView, which getBannerView and the lifecycle methods then use.
        this.bannerView = new BannerAdView(context);
        // The requested size is copied into a new AdSizeImpl with the same width and height
        // instead of being passed through.
        this.bannerView.setAdSize(new AdSizeImpl(adSize.getWidth(), adSize.getHeight()));
        this.bannerView.setAdUnitId(getPublisherId(mediationServerData));
        // The bridge reports banner events to the mediation listener with this adapter as the
        // source.
        this.bannerView.setAdListener(new MediationBannerBridge(this, mediationBannerListener));
        this.bannerView.loadAd(buildAdRequest(context, adRequestData, mediationServerParameters, mediationServerData));
    }

    @Override
    public View getBannerView() {
        return this.bannerView;
    }

    @Override
    public void requestInterstitialAd(Context context, MediationInterstitialAdapterListener mediationInterstitialListener, Bundle mediationServerData, AdRequestData adRequestData, Bundle mediationServerParameters) {
        // Replaces interstitialAd; showInterstitial depends on this call having run first.
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(getPublisherId(mediationServerData));
        this.interstitialAd.setAdListener(new MediationInterstitialBridge(this, mediationInterstitialListener));
        this.interstitialAd.loadAd(buildAdRequest(context, adRequestData, mediationServerParameters, mediationServerData));
    }

    @Override
    public void showInterstitial() {
        this.interstitialAd.show();
    }

    @Override
    public void requestNativeAd(Context context, NativeMediationListener nativeMediationListener, Bundle mediationServerData, NativeMediationSettings nativeMediationSettings, Bundle mediationServerParameters) {
        AdLoaderListener adLoaderListener = new AdLoaderListener(this, nativeMediationListener);
        // The unit id is read directly under pubid instead of through getPublisherId, so a
        // subclass override of getPublisherId does not affect native ads. One AdLoaderListener
        // acts as the general listener and, below, as the content and native listener.
        AdLoader.AdLoaderBuilder adLoaderBuilder = newLoaderBuilder(context, mediationServerData.getString("pubid")).withAdListener((AdListener) adLoaderListener);
        AdChoicesOptions adChoicesOptions = nativeMediationSettings.getAdChoicesOptions();
        if (adChoicesOptions != null) {
            adLoaderBuilder.withAdChoicesOptions(adChoicesOptions);
        }
        // Content and native formats are registered only when the settings ask for them; with
        // neither, the loader has only the general listener.
        if (nativeMediationSettings.wantsContentAds()) {
            adLoaderBuilder.withContentAdListener(adLoaderListener);
        }
        if (nativeMediationSettings.wantsNativeAds()) {
            adLoaderBuilder.withNativeAdListener(adLoaderListener);
        }
        this.adLoader = adLoaderBuilder.build();
        // The native settings object is passed where buildAdRequest expects request data, so
        // targeting is taken from it.
        this.adLoader.loadAd(buildAdRequest(context, nativeMediationSettings, mediationServerParameters, mediationServerData));
    }

    /**
     * Supplies the bundle that buildAdRequest attaches as network extras keyed by the AdMobAdapter
     * class; it is called once per built request.
     */
    protected abstract Bundle buildAdExtras(Bundle mediationServerData, Bundle mediationAdapterData);

    /**
     * Copies targeting onto a new builder and skips unset values: a null birthday, keyword set or
     * location, or a gender of 0, leaves that part of the builder untouched.
     */
    AdRequest buildAdRequest(Context context, AdRequestData adRequestData, Bundle mediationServerParameters, Bundle mediationServerData) {
        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        Date birthday = adRequestData.getBirthday();
        if (birthday != null) {
            adRequestBuilder.setBirthday(birthday);
        }
        int gender = adRequestData.getGender();
        if (gender != 0) {
            adRequestBuilder.setGender(gender);
        }
        Set<String> keywords = adRequestData.getKeywords();
        if (keywords != null) {
            for (String keyword : keywords) {
                adRequestBuilder.addKeyword(keyword);
            }
        }
        Location location = adRequestData.getLocation();
        if (location != null) {
            adRequestBuilder.setLocation(location);
        }
        // In test mode the current device is registered under the id that DeviceIdProvider reports
        // for this context.
        if (adRequestData.isTestDevice()) {
            adRequestBuilder.addTestDevice(DeviceIdProvider.getInstance().getDeviceId(context));
        }
        // -1 leaves the child-directed flag unset
        if (adRequestData.getChildDirectedTag() != -1) {
            // Any value other than -1 sets the flag: 1 gives true, and 0 or any other value gives
            // false.
            adRequestBuilder.setChildDirected(adRequestData.getChildDirectedTag() == 1);
        }
        // Unlike the fields above, the families flag is always set, including when it is false.
        adRequestBuilder.setDesignedForFamilies(adRequestData.isDesignedForFamilies());
        // The server-parameters bundle is passed first and the server-data bundle second.
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, buildAdExtras(mediationServerParameters, mediationServerData));
        return adRequestBuilder.build();
    }

    /**
     * Keeps construction of the loader builder in one non-final, package-private method that can
     * be overridden within this package.
     */
    AdLoader.AdLoaderBuilder newLoaderBuilder(Context context, String publisherId) {
        return new AdLoader.AdLoaderBuilder(context, publisherId);
    }

    /**
     * Relays every event of pendingInterstitialAd to the listener from initialize and names the
     * enclosing adapter as the source.
     */
    final AdCallbacks adCallbacks = new AdCallbacks() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            AdMobAdapterBase.this.listener.onAdFailedToLoad(AdMobAdapterBase.this, errorCode);
        }

        @Override
        public void onAdLoaded(LoadedAd loadedAd) {
            AdMobAdapterBase.this.listener.onAdLoaded(AdMobAdapterBase.this, loadedAd);
        }

        @Override
        public void onAdOpened() {
            AdMobAdapterBase.this.listener.onAdOpened(AdMobAdapterBase.this);
        }

        @Override
        public void onAdClosed() {
            AdMobAdapterBase.this.listener.onAdClosed(AdMobAdapterBase.this);
            // Cleared after the listener is notified, so a closed ad cannot be shown again and
            // onDestroy later finds nothing to release.
            AdMobAdapterBase.this.pendingInterstitialAd = null;
        }

        @Override
        public void onAdClicked() {
            AdMobAdapterBase.this.listener.onAdClicked(AdMobAdapterBase.this);
        }

        @Override
        public void onAdLeftApplication() {
            AdMobAdapterBase.this.listener.onAdLeftApplication(AdMobAdapterBase.this);
        }

        @Override
        public void onAdImpression() {
            AdMobAdapterBase.this.listener.onAdImpression(AdMobAdapterBase.this);
        }
    };

    /**
     * Copies a network native ad's assets into the mediation mapper at construction and keeps the
     * ad itself for binding to a view.
     */
    static class NativeAdMapper extends NativeAdMapperBase {
        private final NativeAd nativeAd;

        public NativeAdMapper(NativeAd nativeAd) {
            this.nativeAd = nativeAd;
            // Headline, call to action, price and store go through toString unconditionally, so
            // each must be non-null; only the icon is optional.
            setHeadline(nativeAd.getHeadline().toString());
            setText(nativeAd.getBody());
            setCallToAction(nativeAd.getCallToAction().toString());
            if (nativeAd.getIcon() != null) {
                setIcon(nativeAd.getIcon());
            }
            setPrice(nativeAd.getPrice().toString());
            setStore(nativeAd.getStore().toString());
            setOverrideImageClickHandling(true);
            setOverrideClickHandling(true);
        }

        @Override
        public void trackView(View view) {
            // Only a NativeAdView receives the wrapped ad; any other view is ignored.
            if (view instanceof NativeAdView) {
                ((NativeAdView) view).setNativeAd(this.nativeAd);
            }
        }
    }

    /**
     * Follows the same pattern for content ads: headline, body and advertiser are required, while
     * star rating, call to action and store are copied only when present. Images, logo and extras
     * are passed through as returned.
     */
    static class NativeContentAdMapper extends NativeContentAdMapperBase {
        private final NativeContentAd nativeContentAd;

        public NativeContentAdMapper(NativeContentAd nativeContentAd) {
            this.nativeContentAd = nativeContentAd;
            setHeadline(nativeContentAd.getHeadline().toString());
            setImages(nativeContentAd.getImages());
            setBody(nativeContentAd.getBody().toString());
            setLogo(nativeContentAd.getLogo());
            setAdvertiser(nativeContentAd.getAdvertiser().toString());
            if (nativeContentAd.getStarRating() != null) {
                setStarRating(nativeContentAd.getStarRating().doubleValue());
            }
            if (nativeContentAd.getCallToAction() != null) {
                setCallToAction(nativeContentAd.getCallToAction().toString());
            }
            if (nativeContentAd.getStore() != null) {
                setStore(nativeContentAd.getStore().toString());
            }
            setOverrideImageClickHandling(true);
            setOverrideClickHandling(true);
            setExtras(nativeContentAd.getExtras());
        }

        @Override
        public void trackView(View view) {
            if (view instanceof NativeAdView) {
                ((NativeAdView) view).setNativeContentAd(this.nativeContentAd);
            }
        }
    }

    @Override
    public Bundle getInterstitialExtras() {
        return new Session.Builder().setCapabilities(1).toBundle();
    }

    /**
     * Forwards six events (load failure, close, open, leaving the app, click and impression)
     * straight to the mediation listener, each with the adapter as the source.
     */
    static final class MediationInterstitialBridge extends AdListener implements AdEventListener {
        final MediationInterstitialAdapterListener listener;
        final AdMobAdapterBase adapter;

        public MediationInterstitialBridge(AdMobAdapterBase adapterBase, MediationInterstitialAdapterListener mediationInterstitialListener) {
            this.adapter = adapterBase;
            this.listener = mediationInterstitialListener;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            this.listener.onAdFailedToLoad(this.adapter, errorCode);
        }

        @Override
        public void onAdClosed() {
            this.listener.onAdClosed(this.adapter);
        }

        @Override
        public void onAdOpened() {
            this.listener.onAdOpened(this.adapter);
        }

        @Override
        public void onAdLeftApplication() {
            this.listener.onAdLeftApplication(this.adapter);
        }

        @Override
        public void onAdClicked() {
            this.listener.onAdClicked(this.adapter);
        }

        @Override
        public void onAdImpression() {
            this.listener.onAdImpression(this.adapter);
        }
    }

    /**
     * Single listener for one native load: general ad events go to the native mediation listener,
     * and each loaded native or content ad is wrapped in its mapper before delivery.
     */
    static final class AdLoaderListener extends AdListener implements NativeContentAd.NativeContentAdListener, NativeAd.NativeAdListener, AdEventListener {
        final AdMobAdapterBase adapter;
        final NativeMediationListener listener;

        public AdLoaderListener(AdMobAdapterBase adapterBase, NativeMediationListener nativeMediationListener) {
            this.adapter = adapterBase;
            this.listener = nativeMediationListener;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            this.listener.onAdFailedToLoad(this.adapter, errorCode);
        }

        @Override
        public void onAdClosed() {
            this.listener.onAdClosed(this.adapter);
        }

        @Override
        public void onAdOpened() {
            this.listener.onAdOpened(this.adapter);
        }

        @Override
        public void onAdLeftApplication() {
            this.listener.onAdLeftApplication(this.adapter);
        }

        @Override
        public void onAdClicked() {
            this.listener.onAdClicked(this.adapter);
        }

        /**
         * Impressions are not forwarded here, unlike in the banner and interstitial bridges.
         */
        @Override
        public void onAdImpression() {
        }

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            // A new mapper is built for each loaded ad and copies its assets at that moment.
            this.listener.onNativeAdLoaded(this.adapter, new NativeAdMapper(nativeAd));
        }

        @Override
        public void onContentAdLoaded(NativeContentAd nativeContentAd) {
            this.listener.onContentAdLoaded(this.adapter, new NativeContentAdMapper(nativeContentAd));
        }
    }

    /**
     * Banner counterpart of MediationInterstitialBridge, forwarding the same six events to the
     * banner listener.
     */
    static final class MediationBannerBridge extends AdListener implements AdEventListener {
        final MediationBannerListener listener;
        final AdMobAdapterBase adapter;

        public MediationBannerBridge(AdMobAdapterBase adapterBase, MediationBannerListener mediationBannerListener) {
            this.adapter = adapterBase;
            this.listener = mediationBannerListener;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            this.listener.onAdFailedToLoad(this.adapter, errorCode);
        }

        @Override
        public void onAdClosed() {
            this.listener.onAdClosed(this.adapter);
        }

        @Override
        public void onAdOpened() {
            this.listener.onAdOpened(this.adapter);
        }

        @Override
        public void onAdLeftApplication() {
            this.listener.onAdLeftApplication(this.adapter);
        }

        @Override
        public void onAdClicked() {
            this.listener.onAdClicked(this.adapter);
        }

        @Override
        public void onAdImpression() {
            this.listener.onAdImpression(this.adapter);
        }
    }
}
