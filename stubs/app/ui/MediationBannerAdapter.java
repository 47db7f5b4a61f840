package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** Stand-in for the ads SDK's banner adapter contract. */
public interface MediationBannerAdapter {

    void requestBannerAd(Context context, MediationBannerListener listener, Bundle serverData, AdSizeImpl adSize, AdRequestData adRequestData, Bundle serverParameters);

    View getBannerView();

    void onPause();

    void onResume();

    void onDestroy();
}
