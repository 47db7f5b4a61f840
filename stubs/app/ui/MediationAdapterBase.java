package app.ui;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the ads SDK's contract of an adapter that serves a pending (rewarded) interstitial. */
public interface MediationAdapterBase {

    void initialize(Context context, AdRequestData adRequestData, String supplementalData, MediationInterstitialListener listener, Bundle serverData, Bundle adapterData);

    void loadAd(AdRequestData adRequestData, Bundle serverData, Bundle serverParameters);

    boolean isInitialized();

    void showPendingInterstitial();

    Bundle getInterstitialExtras();
}
