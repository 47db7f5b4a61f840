package app.ui;

import android.support.v4.app.Fragment;

/**
 * The app's fragment base: a support fragment, so every screen can sit in the activity's support
 * fragment manager and in the pager adapters.
 */
public class BaseFragment extends Fragment {

    /** Lets a screen redraw its list from data it already holds; screens that list data override it. */
    public void refreshData() {
    }
}
