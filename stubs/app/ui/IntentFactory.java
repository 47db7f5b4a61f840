package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

/**
 * Stand-in for the social-login SDK's intent factory: the intent for the provider app's login
 * screen, or null when no installed app handles it.
 */
final class IntentFactory {

    static Intent createIntent(Context context, String appId, String redirectUri, String e2e, Set<String> scopes, String display, String locale, Bundle state) {
        Intent intent = new Intent()
                .setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth")
                .putExtra("client_id", appId)
                .putExtra("redirect_uri", redirectUri)
                .putExtra("e2e", e2e)
                .putExtra("scope", scopes == null ? "" : TextUtils.join(",", scopes))
                .putExtra("display", display)
                .putExtra("locale", locale)
                .putExtra("state", state);
        return context.getPackageManager().resolveActivity(intent, 0) == null ? null : intent;
    }
}
