package app.ui;

import android.content.Context;

/** Stand-in for the ads SDK's unwrapping of a wrapped context. */
final class ContextUtils {

    static Context unwrap(ContextSource contextSource) {
        return contextSource.context;
    }
}
