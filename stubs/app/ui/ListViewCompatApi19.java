package app.ui;

import android.widget.ListView;

/** Stand-in: the support library's ListViewCompat for API 19. */
final class ListViewCompatApi19 {

    static void scrollListTo(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
