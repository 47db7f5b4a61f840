package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Phone-verification stand-in: one step of the sign-in flow hosted by a flow activity, as its
 * presenter: its layout, the extras it needs, its views and its submit.
 */
abstract class BaseStep implements LifecycleHook {
    protected EventDetails eventDetails;

    abstract int getLayoutId();

    abstract boolean validateArguments(Bundle arguments);

    abstract void initView(Activity activity, Bundle arguments);

    abstract void onSubmit();

    void setupTermsView(Activity activity, BaseRequest controller, TextView termsText) {
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    void setupEditText(Activity activity, BaseVerificationTask controller, EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }
                onSubmit();
                return true;
            }
        });
    }

    void setupSendButton(Activity activity, BaseVerificationTask controller, SendCodeButton button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
    }

    @Override
    public int getThemeResource() {
        return getLayoutId();
    }

    @Override
    public boolean shouldHandle(Bundle extras) {
        return validateArguments(extras);
    }

    @Override
    public void onSetup(Activity activity, Bundle extras) {
        initView(activity, extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Activity activity) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }
}
