package app.ui;

import android.view.View;

/**
 * Obfuscated name of ClickListener, whose click method is ˊ(View).
 */
public abstract class u30a3 extends ClickListener {

    @Override
    public void doClick(View v) {
        ˊ(v);
    }

    public abstract void ˊ(View v);
}
