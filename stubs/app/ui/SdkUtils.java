package app.ui;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the ads SDK's process state: the attached context and the test-mode flag. */
final class SdkUtils {

    static final AtomicBoolean testMode = new AtomicBoolean();
    private static Context context;

    static synchronized void attach(Context context) {
        SdkUtils.context = context.getApplicationContext();
    }
}
