/*
 * Deprecated interstitial adapter contract: requestInterstitialAd loads with server and extra
 * parameters and a load listener, and a separate showInterstitial call displays it.
 */
package app.ui;

import android.app.Activity;

@Deprecated
public interface LegacyMediationInterstitialAdapter<ADDITIONAL_PARAMETERS extends MediationAdditionalParams, SERVER_PARAMETERS extends ServerParameters> extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {

    void requestInterstitialAd(ShowRequest request, Activity activity, SERVER_PARAMETERS serverParameters, AdLoadListener loadListener, ADDITIONAL_PARAMETERS parameters);

    void showInterstitial();

}
