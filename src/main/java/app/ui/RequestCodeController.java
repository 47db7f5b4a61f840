/*
 * Verifies a typed login code and can request a fresh one for a known request and user.
 * startVerification logs the start, checks that the code has at least six characters, then calls
 * verifyCode. An empty session result sends the user to the verify activity; otherwise the session
 * is saved and either proceeds or, with email enabled, is first checked against the fetched
 * account. requestCode replaces requestId with the server's new id and then disables both inputs
 * behind a 15-second countdown. onError resets both inputs before the base class handles the
 * error.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.digits.sdk.android.Digits;
import com.digits.sdk.android.UserAuthApiInterface;

class RequestCodeController extends BaseVerificationTask{
    /**
     * This is not final because requestCode overwrites it with each new request id.
     */
    private String requestId;
    private final long userId;
    private final String phoneNumber;
    private final Boolean emailEnabled;
    private final InputView firstInput;
    private final InputView secondInput;
    private final TextView countdownText;
    private final SpacedEditText codeField;


    RequestCodeController(
            ResultReceiver resultReceiver,
            SendCodeButton sendCodeButton,
            InputView firstInput,
            InputView secondInput,
            SpacedEditText sendCodeInput,
            String requestId,
            long userId,
            String phoneNumber,
            DigitsEventBus callback,
            Boolean emailEnabled,
            TextView countdownText,
            EventDetails eventDetails) {
        // Pulls the session store, API client, auth manager and activity provider from the Digits
        // singleton, and builds error messages from the send button's resources.
        this(resultReceiver, sendCodeButton, firstInput, secondInput, sendCodeInput, Digits.getSessionStore(),
                Digits.getInstance().getApiClient(), Digits.getInstance().getAuthManager(), requestId, userId, phoneNumber,
                new ErrorMessageResources(sendCodeButton.getContext().getResources()), Digits.getInstance().getActivityProvider(),
                callback, emailEnabled, countdownText,eventDetails);
    }

    RequestCodeController(
            ResultReceiver resultReceiver,
            SendCodeButton sendCodeButton,
            InputView firstInput,
            InputView secondInput,
            SpacedEditText sendCodeInput,
            SessionStore<DigitsSession> sessionManager,
            AuthApiFactory apiClient,
            DigitsAuthManager digitsAuth,
            String requestId,
            long userId,
            String phoneNumber,
            ErrorMessages errorMessages,
            ActivityProvider activityProvider,
            DigitsEventBus callback,
            Boolean emailEnabled,
            TextView countdownText,
            EventDetails eventDetails) {
        super(resultReceiver, sendCodeButton, sendCodeInput, apiClient, digitsAuth,
                errorMessages, activityProvider, sessionManager, callback,eventDetails);

        this.requestId = requestId;
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.emailEnabled = emailEnabled;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        // A 15000 ms countdown, which matches the 15 written to countdownText when it starts.
        this.countdown = createCountdown(15000, countdownText, firstInput, secondInput);
        this.countdownText = countdownText;
        this.codeField = sendCodeInput;
    }

    @Override
    public void startVerification(final Context context) {
        // The start is logged before the input check, so an invalid code still logs a start.
        eventLogger.logStart(timeTracker.withEndTime(System.currentTimeMillis())
                .build());

        // The code needs the base check to pass and at least six characters: 12345 fails, and
        // 123456 passes if the base check does.
        if (isValidInput(codeField.getSpacedText())) {
            view.show();

            KeyboardUtils.hideKeyboard(context, codeField);
            final String verificationCode = codeField.getSpacedText().toString();

            authApi.verifyCode(requestId, userId, verificationCode,new ApiCallback<TwitterSessionData>(context,RequestCodeController.this) {
                @Override
                public void onSuccess(ApiResult<TwitterSessionData> apiResult) {
                    eventLogger.logEnd(timeTracker.withEndTime(System.currentTimeMillis()).build());

                    // With an empty session payload no session is saved, and the verify activity
                    // takes over with the current request and user ids.
                    if (apiResult.data.isEmpty()) {
                        startNextActivity(context);
                    } else {
                        DigitsSession session = DigitsSession.fromSession(apiResult.data, phoneNumber);
                        sessionStore.save(session);
                        // emailEnabled is a Boolean that gets unboxed here, so it must be
                        // non-null.
                        if (emailEnabled) {
                            verifyAccount(context, session);
                        } else {
                            proceed(context, session, phoneNumber, timeTracker);
                        }
                    }
                }
            });
        } else {
                // Uses error code -2 from the error messages, and no request is sent.
                onError(context, new AuthError(errors.getError(-2)));
        }
    }

    @Override
    public void requestCode(final Context context,final InputView input ,final VerificationMethod verificationMethod ) {
        // The input stays hidden until the request succeeds.
        input.hide();
        authApi.requestCode(phoneNumber, verificationMethod, new ApiCallback<LoginVerificationResponse>(context,RequestCodeController.this) {
            @Override
            public void onSuccess(ApiResult<LoginVerificationResponse> apiResult) {
                input.show();
                // The new id is stored before the delayed reset, so a verification started during
                // the 1500 ms delay already uses it.
                requestId = apiResult.data.loginVerificationRequestId;
                // After 1500 ms the input returns to its default state, countdownText shows 15,
                // both inputs are disabled and the countdown starts.
                input.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        input.showDefault();
                        countdownText.setText(String.valueOf(15), TextView.BufferType.NORMAL);
                        firstInput.setEnabled(false);
                        secondInput.setEnabled(false);
                        startCountdown();
                    }
                }, 1500);

            }
        });
    }

    @Override
    public void onCanceled() {
        // Cancelling only logs the event.
        eventLogger.logCancel();
    }

    @Override
    public boolean isValidInput(CharSequence token) {
        return super.isValidInput(token) && token.length() >= 6;
    }

    @Override
    void logError(AuthError authError) {
        // Duration is endTime minus startTime; for example, 4500 - 1000 gives 3500.
        final EventDetails details = timeTracker.withEndTime(System.currentTimeMillis());
        eventLogger.logError(new DigitsExceptionEvent(details.component, details.action,
                details.endTime - details.startTime, authError));
    }

    @Override
    public void onError(final Context context, AuthError authError) {
        // Both inputs are reset first, and then the base error handling runs.
        secondInput.reset();
        firstInput.reset();
        super.onError(context, authError);
    }

    private void verifyAccount(final Context context, final DigitsSession session2) {
        getAuthApi().verifyAccount()
                .enqueue(new ApiCallback<VerifyAccountResponse>(context, RequestCodeController.this) {
                    @Override
                    public void onSuccess(ApiResult<VerifyAccountResponse> apiResult) {
                        // The fetched profile is turned into a session to compare with the one
                        // saved after verifyCode.
                        final DigitsSession twitterSession = DigitsSession.fromProfile(apiResult.data);
                        // On a match, the session saved in startVerification stays in use. Otherwise
                        // the fetched account's session is passed on.
                        if (isSameAccount(twitterSession, session2)) {
                            proceed(context, phoneNumber, timeTracker);
                        } else {
                            proceed(context, twitterSession, phoneNumber, timeTracker);
                        }
                    }
                });
    }

    private void startNextActivity(Context context) {
        final Intent intent = new Intent(context, activityProvider.getVerifyActivity());
        // The receiver, request id, user id and email flag are added to the bundle from
        // createBundle, so the next screen continues the same request.
        final Bundle bundle = createBundle(phoneNumber, timeTracker);

        bundle.putParcelable("receiver", receiver);
        bundle.putString("request_id", requestId);
        bundle.putLong("user_id", userId);
        bundle.putBoolean("email_enabled", emailEnabled);

        intent.putExtras(bundle);
        // context must be an Activity, and this screen is finished after the next one starts.
        startActivity((Activity) context, intent);
        finish(context);
    }

    private boolean isSameAccount(DigitsSession twitterSession, DigitsSession digitsSession) {
        // Counts as the same account only when email is enabled, the fetched type is TYPE_DIGITS
        // and the user ids are equal.
        return emailEnabled
                && twitterSession.getAccountType().equals(DigitsSession.TYPE_DIGITS)
                && twitterSession.getUserId() == digitsSession.getUserId();
    }

    UserAuthApiInterface getAuthApi() {
        // Reads from the singleton on every call, not from the digitsAuth given to the
        // constructor.
        return Digits.getInstance().getAuthManager().getUserAuthApi();
    }
}
