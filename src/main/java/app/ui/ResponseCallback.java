/*
 * Deprecated callback that receives a legacy interstitial adapter together with its response
 * listener.
 */
package app.ui;

@Deprecated
public interface ResponseCallback {
    void onResponse(LegacyMediationInterstitialAdapter<?, ?> adapter, AdapterResponse.ResponseListener listener);
}
