package app.ui;

import android.os.Trace;

class TraceCompat {
    /**
     * Requires API 18. Each begin must be paired with endTrace on the same thread.
     */
    public static void beginTrace(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endTrace() {
        Trace.endSection();
    }
}
