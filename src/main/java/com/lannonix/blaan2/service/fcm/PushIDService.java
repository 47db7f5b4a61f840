/*
 * Sends the device's refreshed Firebase messaging token to the backend when the library reports a
 * new one. sendPushId skips the upload unless the saved preferences hold a "PhoneNumber" entry and
 * a network is available. It then runs the request on an IO thread with results delivered on the
 * main thread. The subscription is kept in pendingRequest so onDestroy can cancel a request still
 * in flight.
 */
package com.lannonix.blaan2.service.fcm;

import android.content.SharedPreferences;

import com.lannonix.blaan2.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import app.ui.BlaanApplication;
import app.ui.DeviceUtils;
import rx.schedulers.Schedulers;
import app.ui.Logger;
import app.ui.MainThreadScheduler;
import rx.Subscriber;
import rx.Subscription;

public class PushIDService extends FirebaseInstanceIdService {

    /**
     * Reloaded from the app's shared preferences file on every sendPushId call.
     */
    SharedPreferences preferences;
    private Subscription pendingRequest = null;

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendPushId(refreshedToken);
    }

    @Override
    public void onDestroy() {
        if (pendingRequest != null && !pendingRequest.isUnsubscribed())
            pendingRequest.unsubscribe();
        super.onDestroy();
    }

    private void sendPushId(String refreshToken) {
        preferences = getSharedPreferences(getString(R.string.shared_preferences_filename), MODE_PRIVATE);
        // A stored phone number is required before any upload; without one the token is dropped
        // here, not kept for later.
        if (!preferences.contains("PhoneNumber"))
            return;
        if (!DeviceUtils.isNetworkAvailable(getApplicationContext()))
            return;
        pendingRequest = new BlaanApplication().getComponent().getApiService().updatePushID(refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((Void) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged; this code makes no retry of the token upload.
                        Logger.error(throwable, throwable.getCause() + "<%s>", throwable);
                    }

                    public void onResponse(Void response) {

                    }
                });
    }
}
