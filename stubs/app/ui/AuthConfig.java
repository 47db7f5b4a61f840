package app.ui;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;
import java.util.UUID;

/** Stand-in for the social-login SDK's login client: the context a login runs in, and its request. */
class AuthConfig {

    private static final int REQUEST_CODE = 0xface;
    private final Context context;

    AuthConfig(Context context) {
        this.context = context;
    }

    static String generateState() {
        return UUID.randomUUID().toString();
    }

    static int getRequestCode() {
        return REQUEST_CODE;
    }

    Context getContext() {
        return context;
    }

    interface Params {

        String getAppId();

        String getRedirectUri();

        Set<String> getScopes();

        String getDisplay();

        String getLocale();

        Bundle getExtras();
    }
}
