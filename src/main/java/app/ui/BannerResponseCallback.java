/*
 * A deprecated callback that receives a legacy mediation banner adapter together with a response
 * listener.
 */
package app.ui;

@Deprecated
public interface BannerResponseCallback {
    void onResponse(LegacyMediationBannerAdapter<?, ?> adapter, AdapterResponse.ResponseListener responseListener);
}
