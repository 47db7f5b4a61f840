/*
 * Callback given a view and its window insets that returns a WindowInsetsCompat result.
 */
package app.ui;

import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

public interface OnWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
