/*
 * Deprecated banner adapter contract: a single request call takes the request data, the activity,
 * server and additional parameters and two listeners, and getBannerView returns the view.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

@Deprecated
public interface LegacyMediationBannerAdapter<ADDITIONAL_PARAMETERS extends MediationAdditionalParams, SERVER_PARAMETERS extends ServerParameters> extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {

    void requestBannerAd(AdRequestParams request, Activity activity, SERVER_PARAMETERS serverParameters, AdEventListener adListener, AdLoadListener loadListener, ADDITIONAL_PARAMETERS parameters);

    View getBannerView();

}
