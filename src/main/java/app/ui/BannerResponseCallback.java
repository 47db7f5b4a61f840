package app.ui;

@Deprecated
public interface BannerResponseCallback {
    /**
     * Receives the banner adapter together with the response listener.
     */
    void onResponse(LegacyMediationBannerAdapter<?, ?> adapter, Response2.ResponseListener response2Listener);
}
