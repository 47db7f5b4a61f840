package com.digits.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.lannonix.blaan2.R;

import java.util.HashMap;
import java.util.Map;

import app.ui.ActivityClassProvider;
import app.ui.ActivityProvider;
import app.ui.AuthApiFactory;
import app.ui.AuthApiProvider;
import app.ui.AuthCallback;
import app.ui.AuthError;
import app.ui.BlaanApplication;
import app.ui.DigitsApiConfig;
import app.ui.DigitsAuthManager;
import app.ui.DigitsEventBus;
import app.ui.DigitsEventLogger;
import app.ui.DigitsSession;
import app.ui.EventDetails;
import app.ui.SessionStore;
import app.ui.VerificationRequest;
import app.ui.VerificationService;

/**
 * Stand-in for the Digits phone-verification service, which no longer exists: a verification opens
 * the SDK's own screens (the number step, then the code step) for the request's phone number, and
 * their result goes to the request's callback: the number verified with its new session, or the
 * error. Its API (invites, account) is answered from local state by MockApiInterface, through the
 * mock switch of DigitsApiConfig, and its code requests by VerificationService; its analytics
 * events go to DigitsEventLogger.
 */
public class Digits {

    /** Extra holding the invites made on the invite-friends screen. */
    public static final String EXTRA_INVITES = "invites";

    private static final Digits INSTANCE = new Digits();
    private static final SessionStore<DigitsSession> sessionStore = new SessionStore<>();
    private static final Map<String, Long> userIds = new HashMap<>();

    private final SessionStore<DigitsSession> guestSessions = new SessionStore<>();
    private final DigitsEventBus eventBus = new DigitsEventBus(DigitsEventLogger.INSTANCE);
    private final DigitsApiConfig apiConfig = new DigitsApiConfig(true, DigitsApiConfig.ApiMode.DEFAULT, new MockApiInterface());
    private final VerificationService verificationService = new VerificationService();
    private AuthApiProvider authApiProvider;
    private DigitsAuthManager authManager;

    public static Digits getInstance() {
        return INSTANCE;
    }

    public static SessionStore<DigitsSession> getSessionStore() {
        return sessionStore;
    }

    /** Whether contacts are matched against the service's users: the stand-in holds no users to match. */
    public static boolean isContactMatchingEnabled() {
        return false;
    }

    /** Verifies the request's phone number: opens the flow's first screen with it. */
    public static void authenticate(VerificationRequest request) {
        Context context = BlaanApplication.getAppContext();
        Bundle extras = new Bundle();
        extras.putParcelable("receiver", new LoginResultReceiver(request.getAuthCallback()));
        extras.putString("phone_number", request.getPhoneNumber());
        extras.putParcelable("digits_event_details_builder",
                new EventDetails("authentication", "start", System.currentTimeMillis()));
        context.startActivity(new Intent(context, INSTANCE.getActivityProvider().getStartActivity())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras));
    }

    /** Clears the active session. */
    public static void logout() {
        sessionStore.save(null);
    }

    /** The user id of a phone number, the same for every session of that number. */
    public static synchronized long userIdFor(String phoneNumber) {
        Long id = userIds.get(phoneNumber);
        if (id == null) {
            id = (long) userIds.size() + 1;
            userIds.put(phoneNumber, id);
        }
        return id;
    }

    /** The theme of the flow's screens. */
    public int getTheme() {
        return R.style.Theme_AppCompat_Light;
    }

    public DigitsEventBus getEventBus() {
        return eventBus;
    }

    public ActivityProvider getActivityProvider() {
        return new ActivityClassProvider();
    }

    public DigitsApiConfig getApiConfig() {
        return apiConfig;
    }

    public SessionStore<DigitsSession> getGuestSessionStore() {
        return guestSessions;
    }

    public synchronized AuthApiProvider getAuthApiProvider() {
        if (authApiProvider == null) {
            authApiProvider = new AuthApiProvider(sessionStore, apiConfig);
        }
        return authApiProvider;
    }

    public AuthApiFactory getApiClient() {
        return verificationService;
    }

    public synchronized DigitsAuthManager getAuthManager() {
        if (authManager == null) {
            authManager = new DigitsAuthManager(getAuthApiProvider());
        }
        return authManager;
    }

    /** The flow's result for the request's callback: 200, the number verified; else the error. */
    private static class LoginResultReceiver extends ResultReceiver {
        private final AuthCallback callback;

        LoginResultReceiver(AuthCallback callback) {
            super(null);
            this.callback = callback;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == 200) {
                callback.onSuccess(sessionStore.getActiveSession(), resultData.getString("phone_number"));
            } else {
                callback.onFailure(new AuthError(resultData.getString("login_error")));
            }
        }
    }
}
