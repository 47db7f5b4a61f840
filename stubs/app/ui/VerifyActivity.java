package app.ui;

import com.digits.sdk.android.Digits;

/** Phone-verification stand-in: the code step's screen, presented by VerificationCodeStep. */
public class VerifyActivity extends BaseDigitsActivity2 {

    @Override
    LifecycleHook createPresenter() {
        return new VerificationCodeStep(Digits.getInstance().getEventBus());
    }
}
