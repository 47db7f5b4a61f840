package app.ui;

import android.support.v4.view.PagerAdapter;

/**
 * The support PagerAdapter under the name the intro uses.
 */
public abstract class SlidePagerAdapter extends PagerAdapter {
}
