package app.ui;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the ads SDK's process state: its test-mode flag (attaching to the app does nothing here). */
final class SdkUtils {

    static final AtomicBoolean testMode = new AtomicBoolean();
    static void attach(Context context) {
    }
}
