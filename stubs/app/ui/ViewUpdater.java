package app.ui;

import android.view.View;

/** Stand-in: the support library's ViewPropertyAnimatorUpdateListener. */
public interface ViewUpdater {
    void update(View view);
}
