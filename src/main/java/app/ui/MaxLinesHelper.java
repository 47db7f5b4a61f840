/*
 * Reads the maximum line count set on a TextView.
 */
package app.ui;

import android.widget.TextView;

class MaxLinesHelper {
    static int readMaxLines(TextView textView) {
        return textView.getMaxLines();
    }
}
