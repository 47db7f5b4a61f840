package app.ui;

@Deprecated
public interface ResponseCallbackV2 {
    /**
     * Receives the banner adapter together with the response listener.
     */
    void onResponse(MediationBannerAdapter2<?, ?> adapter, Response2.ResponseListener response2Listener);
}
