package app.ui;

import android.support.v4.graphics.drawable.TintAwareDrawable;

/** Stand-in: the support library's TintAwareDrawable under its short name. */
public interface u399 extends TintAwareDrawable {
}
