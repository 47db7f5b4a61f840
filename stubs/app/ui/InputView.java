package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** Phone-verification stand-in: a "send me a new code" control of the code step. */
public class InputView extends TextView {
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void showDefault() {
        show();
        setEnabled(true);
    }

    public void reset() {
        showDefault();
    }
}
