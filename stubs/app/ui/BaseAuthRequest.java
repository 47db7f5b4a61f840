package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the social-login SDK's login method: it records request parameters and starts the
 * login intent for a result from the login client's activity.
 */
abstract class BaseAuthRequest implements Parcelable {

    AuthConfig authConfig;
    private final Bundle params;

    BaseAuthRequest(AuthConfig authConfig) {
        this.authConfig = authConfig;
        this.params = new Bundle();
    }

    BaseAuthRequest(Parcel in) {
        this.params = in.readBundle(getClass().getClassLoader());
    }

    abstract String getAuthType();

    abstract boolean startLogin(AuthConfig.Params params);

    void addParam(String key, String value) {
        params.putString(key, value);
    }

    /** The request's parameters with the given extras added, as the state sent with the login. */
    Bundle toBundle(Bundle extras) {
        Bundle state = new Bundle(params);
        if (extras != null) {
            state.putAll(extras);
        }
        return state;
    }

    boolean launch(Intent intent, int requestCode) {
        if (intent == null || !(authConfig.getContext() instanceof Activity)) {
            return false;
        }
        try {
            ((Activity) authConfig.getContext()).startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(params);
    }
}
