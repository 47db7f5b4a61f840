/*
 * Gives the app's AlertDialog and its builder a second name.
 */
package app.ui;

import android.content.Context;

/**
 * The app's AlertDialog under the name the sign-up screen uses.
 */
public class MessageDialog extends AlertDialog {

    protected MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        /**
         * The cast in create below relies on the parent builder making its dialog through this
         * override, so every dialog it builds is a MessageDialog.
         */
        @Override
        protected AlertDialog newDialog(Context context, int themeResId) {
            return new MessageDialog(context, themeResId);
        }

        @Override
        public MessageDialog create() {
            return (MessageDialog) super.create();
        }
    }
}
