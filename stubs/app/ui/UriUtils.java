package app.ui;

import android.net.Uri;
import android.os.Bundle;

/** Stand-in for the social-login SDK's URI helper: an https URI with the bundle's values as query. */
final class UriUtils {

    static Uri buildUri(String authority, String path, Bundle parameters) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(authority).path(path);
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, value.toString());
            }
        }
        return builder.build();
    }
}
