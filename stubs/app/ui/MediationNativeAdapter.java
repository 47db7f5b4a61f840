package app.ui;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the ads SDK's native adapter contract. */
public interface MediationNativeAdapter {

    void requestNativeAd(Context context, NativeMediationListener listener, Bundle serverData, NativeMediationSettings settings, Bundle serverParameters);
}
