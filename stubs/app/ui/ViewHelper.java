package app.ui;

import android.support.v4.view.ViewCompat;
import android.view.View;

/** Stand-in: the support library's ViewCompat.getLayoutDirection. */
public class ViewHelper {

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
