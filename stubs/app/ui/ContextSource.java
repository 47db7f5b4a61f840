package app.ui;

import android.content.Context;

/** Stand-in for the ads SDK's wrapped context handed across its API. */
public final class ContextSource {

    final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }
}
