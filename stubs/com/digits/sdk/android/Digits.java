package com.digits.sdk.android;

import java.util.UUID;

import app.ui.AccessToken;
import app.ui.AuthCallback;
import app.ui.AuthError;
import app.ui.Session2;
import app.ui.VerificationRequest;

/**
 * Stand-in for the Digits phone-verification service, which no longer exists: it does not send or
 * check a code, it reports the request's phone number to the request's callback as verified, with
 * a new session. An empty number is reported as a failure.
 */
public class Digits {

    private static Session2 activeSession;

    /** Verifies the request's phone number (authenticate). */
    public static void ˏ(VerificationRequest request) {
        AuthCallback callback = request.getAuthCallback();
        String phoneNumber = request.getPhoneNumber();
        if (phoneNumber.isEmpty()) {
            callback.onFailure(new AuthError("No phone number to verify"));
            return;
        }
        activeSession = new Session2(new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
        callback.onSuccess(activeSession, phoneNumber);
    }

    /** Clears the active session (logout). */
    public static void ˊॱ() {
        activeSession = null;
    }
}
