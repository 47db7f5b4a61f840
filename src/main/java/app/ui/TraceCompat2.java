package app.ui;

import android.os.Build;

/**
 * Below API 18 both calls do nothing, so begin and end stay paired.
 */
public final class TraceCompat2 {
    public static void beginSection(String sectionName) {
        if (Build.VERSION.SDK_INT >= 18) {
            TraceCompat.beginTrace(sectionName);
        }
    }
    

    public static void endSection() {
        if (Build.VERSION.SDK_INT >= 18) {
            TraceCompat.endTrace();
        }
    }
}
