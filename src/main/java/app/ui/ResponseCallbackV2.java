package app.ui;

@Deprecated
public interface ResponseCallbackV2 {
    /**
     * Receives the banner adapter together with the response listener.
     */
    void onResponse(MediationBannerAdapter2<?, ?> adapter, AdapterResponse.ResponseListener response2Listener);
}
