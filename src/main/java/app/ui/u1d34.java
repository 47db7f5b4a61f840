package app.ui;

import android.content.Context;
import android.view.View;

/**
 * {@link AlertDialog} under the name the ads, friends and reward screens use, with its
 * Builder as {@link If}.
 */
public class u1d34 extends AlertDialog {

    protected u1d34(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void ॱ(CharSequence message) {
        setMessage(message);
    }

    public void ˋ(int iconId) {
        setIconId(iconId);
    }

    public static class If extends AlertDialog.Builder {

        public If(Context context) {
            super(context);
        }

        public If ˊ(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public If ˋ(View view) {
            setView(view);
            return this;
        }

        public u1d34 ˏ() {
            return (u1d34) create();
        }

        public u1d34 ˊ() {
            return (u1d34) show();
        }

        @Override
        protected AlertDialog newDialog(Context context, int themeResId) {
            return new u1d34(context, themeResId);
        }
    }
}
