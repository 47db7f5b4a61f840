package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.EditText;

import com.digits.sdk.android.Digits;
import com.lannonix.blaan2.R;

/**
 * Phone-verification stand-in: the phone-number step's controller. Submitting asks the sign-in
 * service for a code by SMS and opens the code step with the request's ids; an empty number shows
 * the step's error.
 */
class PhoneRequestController extends BaseVerificationTask {
    private final CountryCodeSpinner countryCodeSpinner;
    private final boolean emailEnabled;

    PhoneRequestController(ResultReceiver receiver, SendCodeButton sendCodeButton, EditText phoneNumberInput,
            CountryCodeSpinner countryCodeSpinner, PhoneNumberStep step, DigitsEventBus eventBus, boolean emailEnabled,
            EventDetails details) {
        super(receiver, sendCodeButton, phoneNumberInput, Digits.getInstance().getApiClient(),
                Digits.getInstance().getAuthManager(),
                new ErrorMessageResources(sendCodeButton.getContext().getResources()),
                Digits.getInstance().getActivityProvider(), Digits.getSessionStore(), eventBus, details);
        this.countryCodeSpinner = countryCodeSpinner;
        this.emailEnabled = emailEnabled;
    }

    void setPhoneNumber(PhoneNumber phoneNumber) {
        editText.setText(phoneNumber.getValue());
        editText.setSelection(editText.length());
    }

    void setCountryCode(PhoneNumber phoneNumber) {
        countryCodeSpinner.setText(phoneNumber.countryIso);
    }

    void submit() {
        startVerification(editText.getContext());
    }

    @Override
    public void startVerification(final Context context) {
        if (!isValidInput(editText.getText())) {
            onError(context, new AuthError(context.getString(R.string.phone_invalid)));
            return;
        }
        view.onStart(timeTracker.build());
        final String phoneNumber = editText.getText().toString();
        authApi.requestCode(phoneNumber, VerificationMethod.sms,
                new ApiCallback<LoginVerificationResponse>(context, this) {
                    @Override
                    public void onSuccess(ApiResult<LoginVerificationResponse> result) {
                        view.onComplete(timeTracker.build());
                        Bundle bundle = createBundle(phoneNumber, timeTracker);
                        bundle.putParcelable("receiver", receiver);
                        bundle.putString("request_id", result.data.loginVerificationRequestId);
                        bundle.putLong("user_id", result.data.loginVerificationUserId);
                        bundle.putBoolean("email_enabled", emailEnabled);
                        startActivity((Activity) context, new Intent(context, activityProvider.getVerifyActivity()).putExtras(bundle));
                    }
                });
    }

    void onCanceled(String message) {
        new ActivityResultHandler(activityProvider).sendError(receiver, new AuthError(message), timeTracker);
    }
}
