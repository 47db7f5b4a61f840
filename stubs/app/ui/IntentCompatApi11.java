package app.ui;

import android.content.ComponentName;
import android.content.Intent;

/** Stand-in: the support library's IntentCompat for API 11. */
final class IntentCompatApi11 {

    static Intent makeMainActivity(ComponentName componentName) {
        return Intent.makeMainActivity(componentName);
    }
}
