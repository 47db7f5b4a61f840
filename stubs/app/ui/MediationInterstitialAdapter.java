package app.ui;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the ads SDK's interstitial adapter contract. */
public interface MediationInterstitialAdapter {

    void requestInterstitialAd(Context context, MediationInterstitialAdapterListener listener, Bundle serverData, AdRequestData adRequestData, Bundle serverParameters);

    void showInterstitial();
}
