package app.ui;

@Deprecated
public interface ResponseCallback {
    /**
     * Receives the interstitial adapter together with the response listener.
     */
    void onResponse(MediationInterstitialAdapter2<?, ?> adapter, AdapterResponse.ResponseListener listener);
}
