package app.ui;

import android.support.v4.util.ArrayMap;

/** Stand-in: the support library's ArrayMap. */
public class CompactMap<K, V> extends ArrayMap<K, V> {
}
