package app.ui;

import android.support.v7.view.menu.MenuPresenter;

/** Stand-in: the support library's MenuPresenter. */
public interface MenuHost {

    interface MenuCallback extends MenuPresenter.Callback {
    }
}
