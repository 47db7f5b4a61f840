/*
 * Callbacks sent when a view is shown, hidden or recycled.
 */
package app.ui;

import android.view.View;

public interface ViewListener {
    void onShow(View view);

    void onHide(View view);

    void onRecycle(View view);
}
