package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * {@link FragmentPagerAdapter} under the name the ads screen uses: ˎ is getItem, ˊ getCount and
 * ˏ getPageTitle.
 */
public abstract class u1d57 extends FragmentPagerAdapter {

    public u1d57(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment ˎ(int position);

    public abstract int ˊ();

    public CharSequence ˏ(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return ˎ(position);
    }

    @Override
    public int getCount() {
        return ˊ();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ˏ(position);
    }
}
