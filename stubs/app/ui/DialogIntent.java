package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for a custom-tabs intent: opens the URI in a browser view. */
final class DialogIntent {

    final Intent intent = new Intent(Intent.ACTION_VIEW);

    void start(Activity activity, Uri uri) {
        intent.setData(uri);
        activity.startActivity(intent);
    }

    static final class Builder {

        DialogIntent build() {
            return new DialogIntent();
        }
    }
}
