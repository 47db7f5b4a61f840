package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannonix.blaan2.R;

/**
 * Phone-verification stand-in: the presenter of the code step. It wires the views to a
 * RequestCodeController for the request the number step made; the two inputs ask for a new code
 * by SMS or by a call.
 */
class VerificationCodeStep extends BaseStep {
    RequestCodeController requestController;
    SendCodeButton sendCodeButton;
    SpacedEditText codeInput;
    InputView smsInput;
    InputView callInput;
    TextView countdownText;

    private final DigitsEventBus callback;
    private Activity activity;

    VerificationCodeStep(DigitsEventBus callback) {
        this.callback = callback;
    }

    @Override
    int getLayoutId() {
        return R.layout.dgts__activity_confirmation;
    }

    @Override
    boolean validateArguments(Bundle arguments) {
        return BundleUtils.hasAll(arguments, "receiver", "phone_number", "request_id", "user_id",
                "digits_event_details_builder");
    }

    @Override
    void initView(Activity activity, Bundle arguments) {
        this.activity = activity;
        eventDetails = arguments.getParcelable("digits_event_details_builder");

        sendCodeButton = activity.findViewById(R.id.dgts__createAccount);
        codeInput = activity.findViewById(R.id.dgts__confirmationEditText);
        smsInput = activity.findViewById(R.id.dgts__resendConfirmation);
        callInput = activity.findViewById(R.id.dgts__callMeButton);
        countdownText = activity.findViewById(R.id.dgts__countdownTimer);

        requestController = new RequestCodeController(arguments.getParcelable("receiver"),
                sendCodeButton, smsInput, callInput, codeInput, arguments.getString("request_id"),
                arguments.getLong("user_id"), arguments.getString("phone_number"), callback,
                arguments.getBoolean("email_enabled"), countdownText, eventDetails);

        setupEditText(activity, requestController, codeInput);
        setupSendButton(activity, requestController, sendCodeButton);
        setupRequestAgain(smsInput, VerificationMethod.sms);
        setupRequestAgain(callInput, VerificationMethod.voicecall);

        KeyboardUtils.showKeyboard(activity, codeInput);
    }

    private void setupRequestAgain(final InputView input, final VerificationMethod method) {
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestController.requestCode(activity, input, method);
            }
        });
    }

    @Override
    void onSubmit() {
        requestController.startVerification(activity);
    }
}
