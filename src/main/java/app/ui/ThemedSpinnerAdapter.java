/*
 * Spinner adapter that lets callers read and set the theme used for its drop-down views.
 */
package app.ui;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {

  Resources.Theme getDropDownTheme();

  void setDropDownTheme(Resources.Theme theme);
}
