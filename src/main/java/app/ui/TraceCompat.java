/*
 * Wraps platform section tracing and calls it only on API level 18 or later; each beginSection
 * should be paired with an endSection.
 */
package app.ui;

import android.os.Build;
import android.os.Trace;

class TraceCompat {
    public static void beginTrace(String sectionName) {
        // This call skips the API check that beginSection makes.
        Trace.beginSection(sectionName);
    }

    public static void endTrace() {
        Trace.endSection();
    }

    public static void beginSection(String sectionName) {
        if (Build.VERSION.SDK_INT >= 18) {
            beginTrace(sectionName);
        }
    }

    public static void endSection() {
        if (Build.VERSION.SDK_INT >= 18) {
            endTrace();
        }
    }
}
