package app.ui;

import com.digits.sdk.android.Digits;

/** Phone-verification stand-in: the code step's screen, presented by VerificationCodeStep. */
public class VerifyActivity extends DigitsPresenterActivity {

    @Override
    LifecycleHook createPresenter() {
        return new VerificationCodeStep(Digits.getInstance().getEventBus());
    }
}
