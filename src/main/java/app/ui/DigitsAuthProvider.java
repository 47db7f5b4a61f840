/*
 * Supplies its presenter as a DefaultLifecycleHook built on the event bus of the shared Digits
 * instance.
 */
package app.ui;

import com.digits.sdk.android.Digits;

public class DigitsAuthProvider extends DigitsPresenterActivity {

    @Override
    LifecycleHook createPresenter() {
        return new DefaultLifecycleHook(Digits.getInstance().getEventBus());
    }

}
