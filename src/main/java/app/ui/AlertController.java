/*
 * Collects an alert dialog's settings, through AlertParams.apply or the setters. installContent
 * turns them into a vertical view tree set into the dialog's window: a default or custom title, a
 * scrolling message that takes the remaining height, then an optional custom view, list and
 * positive button. Setters called after installContent also update the title and message views
 * already built. A list tap and the button each report to their listener, then dismiss the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the content of an AlertDialog: title with icon, scrolling message, the caller's view or
 * list, and the positive button. The content goes straight into the dialog's window, so a dialog
 * in a framework theme (the full-screen terms dialog) shows as well as one in an AppCompat theme.
 */
class AlertController {

    private final Context context;
    private final Dialog dialog;
    private final Window window;
    private CharSequence title;
    private CharSequence message;
    /**
     * A drawable resource id, 0 for none; used only when icon is null.
     */
    private int iconId;
    private Drawable icon;
    private View customTitleView;
    private View view;
    private ListAdapter adapter;
    private DialogInterface.OnClickListener itemListener;
    private CharSequence positiveButtonText;
    private DialogInterface.OnClickListener positiveButtonListener;
    /**
     * Null until installContent builds the default title, and it stays null when a custom title
     * view is given. Later setTitle and setIconId calls then only store the value.
     */
    private TextView titleView;
    private TextView messageView;

    AlertController(Context context, Dialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
        if (titleView != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
    }

    public void installContent() {
        // 16 dp converted to pixels for the screen density, e.g. 32 px at density 2.0. Used for
        // the root padding and, halved, for the gap between the icon and the title text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (customTitleView != null) {
            root.addView(customTitleView);
        } else {
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setCompoundDrawablePadding(padding / 2);
            titleView.setText(title);
            // A Drawable icon wins over a resource id; with neither set, id 0 shows no icon.
            if (icon != null) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            }
            root.addView(titleView);
        }
        ScrollView scrollView = new ScrollView(context);
        messageView = new TextView(context);
        // The framework message id lets code that looks up android.R.id.message find this view.
        messageView.setId(android.R.id.message);
        messageView.setText(message);
        scrollView.addView(messageView);
        // Height 0 with weight 1 gives the scroll view the height the other rows leave free, so a
        // long message scrolls instead of pushing the rows below out of view.
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (view != null) {
            root.addView(view);
        }
        if (adapter != null) {
            ListView listView = new ListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                    // The listener gets the tapped position; the dialog is dismissed whether or
                    // not a listener is set.
                    if (itemListener != null) {
                        itemListener.onClick(dialog, position);
                    }
                    dialog.dismiss();
                }
            });
            root.addView(listView);
        }
        if (positiveButtonText != null) {
            Button button = new Button(context);
            // button1 is the framework id of a dialog's positive button.
            button.setId(android.R.id.button1);
            button.setText(positiveButtonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonListener != null) {
                        positiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                }
            });
            root.addView(button);
        }
        // The whole tree replaces the window's content; each call builds a new tree with new title
        // and message views.
        window.setContentView(root);
    }

    /**
     * Returning false leaves every key event to the dialog's default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /** The settings an AlertDialog.Builder collects before create(). */
    static class AlertParams {
        final Context context;
        CharSequence title;
        View customView;
        CharSequence message;
        int iconId;
        Drawable icon;
        CharSequence positiveButtonText;
        DialogInterface.OnClickListener positiveButtonListener;
        boolean cancelable = true;
        DialogInterface.OnDismissListener onDismissListener;
        DialogInterface.OnCancelListener onCancelListener;
        DialogInterface.OnKeyListener onKeyListener;
        ListAdapter adapter;
        DialogInterface.OnClickListener onClickListener;
        View view;
        int viewSpacingLeft;
        boolean viewSpacingSpecified;

        AlertParams(Context context) {
            this.context = context;
        }

        /**
         * Copies the content settings into the controller; installContent reads them, so this must
         * run before it. customView becomes the custom title, while view is the body view.
         */
        void apply(AlertController controller) {
            controller.customTitleView = customView;
            controller.title = title;
            controller.message = message;
            controller.iconId = iconId;
            controller.icon = icon;
            controller.positiveButtonText = positiveButtonText;
            controller.positiveButtonListener = positiveButtonListener;
            controller.adapter = adapter;
            controller.itemListener = onClickListener;
            controller.view = view;
        }
    }
}
