/*
 * Builds a dialog URI once, at construction, and later starts it in a given package as an activity
 * that is kept out of history.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class DialogLauncher {
    private Uri uri;

    public DialogLauncher(String dialogName, Bundle arguments) {
        // A null argument bundle becomes an empty one before the URI is built.
        if (arguments == null) {
            arguments = new Bundle();
        }

        uri = UriUtils.buildUri(ServerConfig.getDialogAuthority(), app.ui.ApiVersion.getPathPrefix() + "/dialog/" + dialogName, arguments);
    }

    public void launch(Activity activity, String packageName) {
        final DialogIntent intent = new DialogIntent.Builder().build();
        intent.intent.setPackage(packageName);
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.start(activity, uri);
    }
}
