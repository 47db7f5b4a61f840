/*
 * Callback that receives one of two outcomes: an AuthError or an Intent.
 */
package app.ui;

import android.content.Intent;

public interface IntentCallback {
    void onError(AuthError error);

    void onIntent(Intent intent);
}
