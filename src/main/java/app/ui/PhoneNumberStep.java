/*
 * Drives the phone-number entry step. It checks its launch arguments, wires the country code,
 * number field, send button and terms text to a PhoneRequestController, and restores any saved
 * number. initView must run first, since it creates every view reference and the controller that
 * later calls use. On submit it stamps the event end time, reports the event to the
 * DigitsEventBus, then hands off to the controller.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannonix.blaan2.R;

class PhoneNumberStep extends BaseStep implements ProgressListener {
    PhoneRequestController requestController;
    SendCodeButton sendCodeButton;
    EditText phoneNumberInput;
    TextView termsText;
    TermsHelper termsHelper;
    CountryCodeSpinner countryCodeSpinner;

    private final DigitsEventBus callback;
    private Activity activity;


    public PhoneNumberStep(DigitsEventBus callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dgts__activity_phone_number;
    }

    @Override
    public boolean validateArguments(Bundle arguments) {
        // Both keys must be present, and the event details must already carry a start time, action
        // and component; otherwise this returns false.
        if (BundleUtils.hasAll(arguments, "receiver", "digits_event_details_builder")) {
            EventDetails details = (EventDetails) arguments.getParcelable("digits_event_details_builder");
            return details.startTime != null && details.action != null && details.component != null;
        }
        return false;
    }

    @Override
    public void initView(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        // savedInstanceState must be non-null and carry the event details, which are read before
        // the controller is built because it receives them.
        eventDetails = savedInstanceState.getParcelable("digits_event_details_builder");

        countryCodeSpinner = (CountryCodeSpinner) activity.findViewById(R.id.dgts__countryCode);
        sendCodeButton = (SendCodeButton) activity.findViewById(R.id.dgts__sendCodeButton);
        phoneNumberInput = (EditText) activity.findViewById(R.id.dgts__phoneNumberEditText);
        termsText = (TextView) activity.findViewById(R.id.dgts__termsText);

        // This runs after the findViewById calls because the controller is given these view
        // fields, which would still be null before them.
        requestController = createRequestController(savedInstanceState);
        termsHelper = new TermsHelper(activity);

        setupEditText(activity, requestController, phoneNumberInput);
        setupSendButton(activity, requestController, sendCodeButton);
        setupTermsView(activity, requestController, termsText);
        setupCountryCode(countryCodeSpinner);
        // This uses requestController, so it must follow the controller's creation.
        restorePhoneNumber(PhoneInfo.fromContext(activity), savedInstanceState);

        KeyboardUtils.showKeyboard(activity, phoneNumberInput);
    }

    void restorePhoneNumber(PhoneInfo phoneInfo, Bundle extras) {
        PhoneNumber phoneNumber;
        String phoneNumberString = extras.getString("phone_number");

        // A null or an empty saved number both fall back to creating from an empty string.
        if (TextUtils.isEmpty(phoneNumberString)) {
            phoneNumber = PhoneNumbers.create("", phoneInfo);
        } else {
            phoneNumber = PhoneNumbers.create(phoneNumberString, phoneInfo);
        }

        requestController.setPhoneNumber(phoneNumber);
        // The phone number and the country code both come from the same PhoneNumber object.
        requestController.setCountryCode(phoneNumber);
    }

    PhoneRequestController createRequestController(Bundle extras) {
        // email_enabled reads as false when the key is absent.
        return new PhoneRequestController((ResultReceiver) extras.getParcelable("receiver"),
                sendCodeButton, phoneNumberInput, countryCodeSpinner, this, callback,
                extras.getBoolean("email_enabled"), eventDetails);
    }

    @Override
    public void setupTermsView(Activity activity, BaseRequest podController, TextView termsText) {
        termsText.setText(termsHelper.getText(R.string.dgts__terms_text));
        super.setupTermsView(activity, podController, termsText);
    }

    protected void setupCountryCode(CountryCodeSpinner countryCodeSpinner) {
        countryCodeSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the country code only notifies the callback.
                callback.onSendClicked();
            }
        });
    }

    @Override
    public void onSubmit() {
        // The end time is stamped and the event reported before the controller submits.
        final EventDetails details = eventDetails
                .withEndTime(System.currentTimeMillis());
        callback.onStepSubmit(details.build());
        requestController.submit();
    }

    @Override
    public void onProgress(int drawableId) {
        // Whatever id the controller reports is shown as terms text through termsHelper.
        termsText.setText(termsHelper.getText(drawableId));
    }

    protected void onAuthCanceled() {
        requestController.onCanceled("Authentication canceled by user");
    }
}
