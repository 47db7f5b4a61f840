package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Phone-verification stand-in: the common part of the sign-in flow's steps. A step submits through
 * startVerification, shows failures on its submit control, and when the number is verified hands
 * the result (code 200, phone number and timing) to the flow's receiver and closes its screen.
 * Screens it starts are started for request 140, so that result 200 closes the earlier screen too.
 */
abstract class BaseVerificationTask implements BaseRequest {
    final ResultReceiver receiver;
    final SubmitControl view;
    final EditText editText;
    final AuthApiFactory authApi;
    final ErrorMessages errors;
    final ActivityProvider activityProvider;
    final SessionStore<DigitsSession> sessionStore;
    final DigitsEventBus eventLogger;
    final EventDetails timeTracker;
    final VerificationCallback callback;
    CountDownTimer countdown;

    BaseVerificationTask(ResultReceiver receiver, SubmitControl view, EditText editText, AuthApiFactory authApi,
            DigitsAuthManager authManager, ErrorMessages errors, ActivityProvider activityProvider,
            SessionStore<DigitsSession> sessionStore, DigitsEventBus eventBus, VerificationCallback callback) {
        this(receiver, view, editText, authApi, authManager, errors, activityProvider, sessionStore, eventBus,
                new EventDetails("verification", "submit", System.currentTimeMillis()), callback);
    }

    BaseVerificationTask(ResultReceiver receiver, SubmitControl view, EditText editText, AuthApiFactory authApi,
            DigitsAuthManager authManager, ErrorMessages errors, ActivityProvider activityProvider,
            SessionStore<DigitsSession> sessionStore, DigitsEventBus eventBus, EventDetails details) {
        this(receiver, view, editText, authApi, authManager, errors, activityProvider, sessionStore, eventBus, details,
                null);
    }

    private BaseVerificationTask(ResultReceiver receiver, SubmitControl view, EditText editText,
            AuthApiFactory authApi, DigitsAuthManager authManager, ErrorMessages errors,
            ActivityProvider activityProvider, SessionStore<DigitsSession> sessionStore, DigitsEventBus eventBus,
            EventDetails details, VerificationCallback callback) {
        this.receiver = receiver;
        this.view = view;
        this.editText = editText;
        this.authApi = authApi;
        this.errors = errors;
        this.activityProvider = activityProvider;
        this.sessionStore = sessionStore;
        this.eventLogger = eventBus;
        this.timeTracker = details;
        this.callback = callback;
    }

    public void startVerification(Context context) {
    }

    public void requestCode(Context context, InputView input, VerificationMethod method) {
    }

    public void cancelRequest() {
        view.reset();
    }

    public void onCanceled() {
    }

    void onStateChanged(AuthError error) {
        view.showError(error);
    }

    void logError(AuthError error) {
    }

    public void onError(Context context, AuthError error) {
        logError(error);
        onStateChanged(error);
    }

    public boolean isValidInput(CharSequence input) {
        return !TextUtils.isEmpty(input);
    }

    void proceed(Context context, DigitsSession session, String phoneNumber, EventDetails details) {
        sessionStore.save(session);
        proceed(context, phoneNumber, details);
    }

    void proceed(Context context, String phoneNumber, EventDetails details) {
        if (callback != null) {
            callback.onSuccess(sessionStore.getActiveSession(), phoneNumber);
        }
        if (receiver != null) {
            receiver.send(200, createBundle(phoneNumber, details));
        }
        finish(context);
    }

    Bundle createBundle(String phoneNumber, EventDetails details) {
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNumber);
        bundle.putParcelable("digits_event_details_builder", details);
        return bundle;
    }

    void startActivity(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, 140);
    }

    void finish(Context context) {
        Activity activity = (Activity) context;
        activity.setResult(200);
        activity.finish();
    }

    void startCountdown() {
        countdown.start();
    }

    CountDownTimer createCountdown(long millis, final TextView countdownText, final InputView first,
            final InputView second) {
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countdownText.setText("");
                first.setEnabled(true);
                second.setEnabled(true);
            }
        };
    }
}
