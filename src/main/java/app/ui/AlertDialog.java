/*
 * Builds and shows a themed dialog by gathering settings in a Builder and handing them to an
 * AlertController. Each Builder setter writes into an AlertParams object bound to a themed
 * context. create() builds the dialog, applies those params to its controller, and then copies the
 * cancel, dismiss and key settings onto the dialog. The controller installs its content in
 * onCreate and gets the first chance at key events.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.lannonix.blaan2.R;

public class AlertDialog extends AppCompatDialog implements DialogInterface {
    /**
     * Field initializers run after the superclass constructor returns, so getContext() and
     * getWindow() already give the dialog's themed context and window here.
     */
    final AlertController alertController = new AlertController(getContext(), this, getWindow());

    public static class Builder {
        private final AlertController.AlertParams item;
        private final int themeResId;

        public Builder(Context context) {
            this(context, AlertDialog.resolveDialogTheme(context, 0));
        }

        public Builder(Context context, int themeResId) {
            // The wrapper uses the resolved theme, but the raw id is stored. create() passes that
            // raw id on, and the dialog constructor resolves it again. With themeResId 0, both
            // steps look up the alertDialogTheme attribute.
            this.item = new AlertController.AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)));
            this.themeResId = themeResId;
        }

        public Context getContext() {
            return this.item.context;
        }

        public Builder setTitle(CharSequence charSequence) {
            this.item.title = charSequence;
            return this;
        }

        public Builder setCustomView(View view) {
            this.item.customView = view;
            return this;
        }

        public Builder setMessage(CharSequence charSequence) {
            this.item.message = charSequence;
            return this;
        }

        public Builder setIconResource(int iconId) {
            this.item.iconId = iconId;
            return this;
        }

        public Builder setIconDrawable(Drawable drawable) {
            this.item.icon = drawable;
            return this;
        }

        public Builder setPositiveButton(CharSequence charSequence, OnClickListener onClickListener) {
            this.item.positiveButtonText = charSequence;
            this.item.positiveButtonListener = onClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.item.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.item.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            this.item.onKeyListener = onKeyListener;
            return this;
        }

        public Builder setAdapter(ListAdapter listAdapter, OnClickListener onClickListener) {
            this.item.adapter = listAdapter;
            this.item.onClickListener = onClickListener;
            return this;
        }

        public Builder setView(View view) {
            this.item.view = view;
            // Setting a new view also clears any spacing stored earlier, so old spacing never
            // carries over to it.
            this.item.viewSpacingLeft = 0;
            this.item.viewSpacingSpecified = false;
            return this;
        }

        public AlertDialog create() {
            AlertDialog alertDialog = newDialog(this.item.context, this.themeResId);
            // Params reach the controller before the dialog-level settings below and before the
            // dialog is shown.
            this.item.apply(alertDialog.alertController);
            alertDialog.setCancelable(this.item.cancelable);
            // A cancelable dialog also closes on an outside touch; a non-cancelable one keeps the
            // dialog's default for outside touches.
            if (this.item.cancelable) {
                alertDialog.setCanceledOnTouchOutside(true);
            }
            alertDialog.setOnCancelListener(this.item.onCancelListener);
            alertDialog.setOnDismissListener(this.item.onDismissListener);
            // A null key listener is not passed on to the dialog.
            if (this.item.onKeyListener != null) {
                alertDialog.setOnKeyListener(this.item.onKeyListener);
            }
            return alertDialog;
        }

        protected AlertDialog newDialog(Context context, int themeResId) {
            return new AlertDialog(context, themeResId);
        }

        /**
         * Each call builds a new dialog from the current params, shows it and returns it.
         */
        public AlertDialog show() {
            AlertDialog create = create();
            create.show();
            return create;
        }
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
    }

    // Values at or above 0x01000000 are already resource ids; otherwise the theme attribute is resolved.
    static int resolveDialogTheme(Context context, int themeResId) {
        if (themeResId >= 16777216) {
            return themeResId;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // Sets both the window title and the controller's title so the two match.
        super.setTitle(charSequence);
        this.alertController.setTitle(charSequence);
    }

    public void setMessage(CharSequence charSequence) {
        this.alertController.setMessage(charSequence);
    }

    public void setIconId(int iconId) {
        this.alertController.setIconId(iconId);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content is installed only after the superclass has set up the dialog in onCreate.
        this.alertController.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // If the controller consumes the key, default dialog handling is skipped.
        if (this.alertController.onKeyDown(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (this.alertController.onKeyUp(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }
}
