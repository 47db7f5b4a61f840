/*
 * Deprecated native-ad adapter contract that extends CompletionCallback, so implementers provide
 * onComplete alongside requestNativeAd.
 */
package app.ui;

import android.app.Activity;

@Deprecated
public interface LegacyMediationNativeAdapter extends CompletionCallback {

    void requestNativeAd(MediationNativeAd sdkAppInstallAdMapper, Activity activity, String supplyId, String adUnit, AdEventListener listener, AdLoadListener loadListener, Object targetingInfo);

}
