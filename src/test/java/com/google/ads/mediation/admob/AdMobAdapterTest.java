/*
 * One adapter instance, loaded reflectively, receives three requests: a banner and an interstitial
 * that carry a publisher id, and an interstitial that carries none. No callback may arrive before
 * the main looper runs, and the failures must then arrive in request order. The listeners are
 * dynamic proxies that share the calls list. The adapter field must be set before any callback,
 * because each proxy compares its first argument with it.
 */
package com.google.ads.mediation.admob;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import app.ui.AdRequestData;
import app.ui.AdSizeImpl;
import app.ui.BannerAdView;
import app.ui.MediationBannerAdapter;
import app.ui.MediationBannerListener;
import app.ui.MediationInterstitialAdapter;
import app.ui.MediationInterstitialAdapterListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the ads SDK's part: loads the adapter by its class name and asks it for a banner and an
 * interstitial with a server bundle holding "pubid". The stand-in ad views have no ad network, so
 * each listener hears "no fill" (3), or "invalid request" (1) when the bundle has no "pubid".
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by the test before any request, and compared by the proxy listeners with each callback's
     * first argument.
     */
    private Object adapter;

    @Test
    public void bannerAndInterstitialReportThroughTheAdViews() throws Exception {
        // The same instance is cast below to both the banner and the interstitial adapter
        // interfaces.
        adapter = Class.forName("com.google.ads.mediation.admob.AdMobAdapter").getDeclaredConstructor().newInstance();
        Bundle server = new Bundle();
        server.putString("pubid", "ca-app-pub-0000000000000000/0000000000");

        MediationBannerAdapter banner = (MediationBannerAdapter) adapter;
        // Asks for a 320 by 50 banner, with an empty extras bundle as the last argument.
        banner.requestBannerAd(context, listener(MediationBannerListener.class), server, new AdSizeImpl(320, 50), requestData(), new Bundle());
        ((MediationInterstitialAdapter) adapter).requestInterstitialAd(context, listener(MediationInterstitialAdapterListener.class), server, requestData(), new Bundle());
        ((MediationInterstitialAdapter) adapter).requestInterstitialAd(context, listener(MediationInterstitialAdapterListener.class), new Bundle(), requestData(), new Bundle());
        // The banner view exists as soon as the request returns, before any result is delivered.
        assertTrue(banner.getBannerView() instanceof BannerAdView);
        // No listener has been called yet, so the results are posted to the main looper rather
        // than delivered during the request.
        assertTrue(calls.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // The order follows the requests: the banner, the interstitial with pubid, then the
        // interstitial without it, which gets code 1.
        assertEquals(Arrays.asList("onAdFailedToLoad 3", "onAdFailedToLoad 3", "onAdFailedToLoad 1"), calls);
    }

    /**
     * Builds a proxy that answers every method of the listener interface: it checks that the first
     * argument is the adapter, records the method name followed by the second argument if there is
     * one, and returns null, so onAdFailedToLoad(adapter, 3) is recorded as "onAdFailedToLoad 3".
     */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            assertSame(adapter, args[0]);
            calls.add(method.getName() + (args.length > 1 ? " " + args[1] : ""));
            return null;
        }));
    }

    /**
     * Request data with nothing set: no birthday, keywords or location, gender 0 and a
     * child-directed tag of -1.
     */
    private static AdRequestData requestData() {
        return new AdRequestData() {
            public Date getBirthday() { return null; }
            public int getGender() { return 0; }
            public Set<String> getKeywords() { return null; }
            public Location getLocation() { return null; }
            public boolean isTestDevice() { return false; }
            public int getChildDirectedTag() { return -1; }
            public boolean isDesignedForFamilies() { return false; }
        };
    }
}
