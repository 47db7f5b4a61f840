package app.ui;

import android.support.v4.app.FragmentManager;

/**
 * The support FragmentPagerAdapter under the app's name.
 */
public abstract class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
