/*
 * Scrolls a ListView to a position, using the API 19 implementation on SDK 19 and later and a base
 * implementation on older devices.
 */
package app.ui;

import android.os.Build;
import android.widget.ListView;

/**
 * Helper for accessing features in {@link android.widget.ListView}.
 *
 */
public final class ListViewCompat {
    public static void scrollListTo(ListView listView, int position) {
        if(Build.VERSION.SDK_INT >= 19){
            ListViewCompatApi19.scrollListTo(listView, position);
        }else{
            ListViewCompatBase.scrollListTo(listView, position);
        }
    }
}
