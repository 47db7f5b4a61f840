package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the ads SDK stand-in: how an ad view's load ends. There is no ad network here, so a
 * request with an ad unit ends with no fill, and one without is invalid. The result arrives on the
 * main thread after the load call returns, as the SDK's do.
 */
final class AdLoadResult {

    interface Receiver {
        void onAdFailedToLoad(int errorCode);
    }

    static void deliver(String adUnitId, AdRequest request, final Receiver receiver) {
        if (receiver == null) {
            return;
        }
        final int errorCode = adUnitId == null || adUnitId.isEmpty() || request == null
                ? AdRequest.ERROR_CODE_INVALID_REQUEST : AdRequest.ERROR_CODE_NO_FILL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onAdFailedToLoad(errorCode);
            }
        });
    }
}
