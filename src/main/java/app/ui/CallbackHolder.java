/*
 * Passes authentication success or failure on to an AuthCallback that is held only weakly, so the
 * holder does not keep the callback alive. Once the callback has been collected, both
 * notifications are silently dropped.
 */
package app.ui;

import java.lang.ref.WeakReference;

class CallbackHolder {
    private final WeakReference<AuthCallback> callbackRef;

    CallbackHolder(AuthCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public void notifySuccess(DigitsSession session, String phoneNumber) {
        // The reference is read once into a local, so it cannot be cleared between the null check
        // and the call.
        final AuthCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onSuccess(session, phoneNumber);
        }
    }

    public void notifyFailure(AuthError error) {
        final AuthCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
