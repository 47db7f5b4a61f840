package app.ui;

import android.widget.ListView;

/** Stand-in: the support library's ListViewCompat before API 19. */
final class ListViewCompatBase {

    static void scrollListTo(ListView listView, int y) {
        android.support.v4.widget.ListViewCompat.scrollListBy(listView, y);
    }
}
