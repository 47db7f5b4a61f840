package app.ui;

import android.content.Context;

/** Phone-verification stand-in: the submit control of a verification step, which shows its state. */
public interface SubmitControl {
    Context getContext();

    void onStart(DigitsEventDetails details);

    void onComplete(DigitsEventDetails details);

    void reset();

    void showError(AuthError error);

    void show();
}
