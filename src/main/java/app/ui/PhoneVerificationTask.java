/*
 * Sends the code typed into an EditText, with a token and session id, to verifyCode. It saves the
 * returned session and continues through BaseVerificationTask's proceed methods. In a login flow,
 * the saved session is first compared with the profile returned by verifyAccount, and the flow
 * continues with the profile's session when it is not the same Digits user. The view is told when
 * a request starts and completes, using time-tracker values, shows errors passed to
 * onStateChanged, and is reset on cancel.
 */
package app.ui;

import android.content.Context;
import android.os.ResultReceiver;
import android.widget.EditText;

import com.digits.sdk.android.Digits;
import com.digits.sdk.android.UserAuthApiInterface;

class PhoneVerificationTask extends BaseVerificationTask {
    private final String token;
    private final String phoneNumber;
    private final long sessionId;
    private final Boolean isLoginFlow;

    /**
     * Takes the session store, API client, auth manager and activity provider from the Digits
     * singleton, and builds error messages from the context's resources.
     */
    PhoneVerificationTask(ResultReceiver receiver, SubmitControl contextProvider, EditText editText, String token, long sessionId, String phoneNumber, DigitsEventBus eventBus, Boolean isLoginFlow, VerificationCallback callback) {
        this(receiver, contextProvider, editText, Digits.getSessionStore(), Digits.getInstance().getApiClient(), Digits.getInstance().getAuthManager(), token, sessionId, phoneNumber, new ErrorMessageResources(contextProvider.getContext().getResources()), Digits.getInstance().getActivityProvider(), eventBus, isLoginFlow, callback);
    }

    PhoneVerificationTask(ResultReceiver receiver, SubmitControl contextProvider, EditText editText, SessionStore<DigitsSession> sessionStore, AuthApiFactory authApiFactory, DigitsAuthManager digitAuthManager, String token, long sessionId, String phoneNumber, ErrorMessages errorHandler, ActivityProvider activityProvider, DigitsEventBus eventBus, Boolean isLoginFlow, VerificationCallback callback) {
        super(receiver, contextProvider, editText, authApiFactory, digitAuthManager, errorHandler, activityProvider, sessionStore, eventBus, callback);
        this.token = token;
        this.sessionId = sessionId;
        this.phoneNumber = phoneNumber;
        this.isLoginFlow = isLoginFlow;
    }

    @Override
    public void cancelRequest() {
        this.view.reset();
    }

    @Override
    void onStateChanged(AuthError value) {
        this.view.showError(value);
    }

    @Override
    public void startVerification(final Context context) {
        this.view.onStart(this.timeTracker.withEndTime(System.currentTimeMillis()).build());
        // Invalid input sends no request, although onStart has already been reported to the view.
        if (this.isValidInput(this.editText.getText())) {
            this.eventLogger.startRequest();
            KeyboardUtils.hideKeyboard(context, this.editText);
            this.authApi.verifyCode(this.token, this.sessionId, this.editText.getText().toString(), new ApiCallback<TwitterSessionData>(context, this) {
                @Override
                public void onSuccess(ApiResult<TwitterSessionData> result) {
                    PhoneVerificationTask.this.view.onComplete(PhoneVerificationTask.this.timeTracker.withEndTime(System.currentTimeMillis()).build());
                    final DigitsSession session = DigitsSession.fromSession(result.data, PhoneVerificationTask.this.phoneNumber);
                    // The session is saved before either branch, so it stays stored whatever the
                    // verifyAccount call later returns.
                    PhoneVerificationTask.this.sessionStore.save(session);
                    if (PhoneVerificationTask.this.isLoginFlow) {
                        PhoneVerificationTask.this.verifyAccountThenContinue(context, session);
                    } else {
                        PhoneVerificationTask.this.proceed(context, session, PhoneVerificationTask.this.phoneNumber, PhoneVerificationTask.this.timeTracker);
                    }
                }
            });
        }
    }

    private boolean isSameAccount(DigitsSession profileSession, DigitsSession session) {
        // True only for a login flow where the profile is a Digits-type account with the same user
        // id as the session just verified.
        return this.isLoginFlow && profileSession.getAccountType().equals(DigitsSession.TYPE_DIGITS) && profileSession.getUserId() == session.getUserId();
    }

    private void verifyAccountThenContinue(final Context context, final DigitsSession session) {
        getUserAuthApi().verifyAccount().enqueue(new ApiCallback<VerifyAccountResponse>(context, this) {
            @Override
            public void onSuccess(ApiResult<VerifyAccountResponse> result) {
                DigitsSession profileSession = DigitsSession.fromProfile(result.data);
                if (PhoneVerificationTask.this.isSameAccount(profileSession, session)) {
                    // Same account: continues through the overload that takes no session argument.
                    PhoneVerificationTask.this.proceed(context, PhoneVerificationTask.this.phoneNumber, PhoneVerificationTask.this.timeTracker);
                } else {
                    // Different account: continues with the profile's session in place of the
                    // verified one.
                    PhoneVerificationTask.this.proceed(context, profileSession, PhoneVerificationTask.this.phoneNumber, PhoneVerificationTask.this.timeTracker);
                }
            }
        });
    }

    /**
     * Looked up from the Digits singleton on each call rather than passed in.
     */
    UserAuthApiInterface getUserAuthApi() {
        return Digits.getInstance().getAuthApiProvider().getUserApi().getApi();
    }
}
