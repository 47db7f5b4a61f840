package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Phone-verification stand-in: the submit button of a verification step; disabled while a request
 * runs, showing the error of a failed one.
 */
public class SendCodeButton extends Button implements SubmitControl {
    public SendCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStart(DigitsEventDetails details) {
        setEnabled(false);
    }

    @Override
    public void onComplete(DigitsEventDetails details) {
        setEnabled(true);
    }

    @Override
    public void reset() {
        setEnabled(true);
        setError(null);
    }

    @Override
    public void showError(AuthError error) {
        setEnabled(true);
        setError(error.getMessage());
    }

    @Override
    public void show() {
        setEnabled(false);
    }
}
