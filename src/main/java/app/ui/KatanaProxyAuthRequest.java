/*
 * A katana_proxy_auth request that is Parcelable, so it can be rebuilt through BaseAuthRequest's
 * parcel constructor and writeToParcel. startLogin builds an intent from the params with a freshly
 * generated state value, records that value as the e2e parameter, and launches the intent with
 * AuthConfig's request code.
 */
package app.ui;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

class KatanaProxyAuthRequest extends BaseAuthRequest {
    /**
     * Parcelable requires this field. It rebuilds a request from a parcel written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<KatanaProxyAuthRequest> CREATOR = new Parcelable.Creator<KatanaProxyAuthRequest>() {
        @Override
        public KatanaProxyAuthRequest createFromParcel(Parcel value) {
            return new KatanaProxyAuthRequest(value);
        }

        @Override
        public KatanaProxyAuthRequest[] newArray(int size) {
            return new KatanaProxyAuthRequest[size];
        }
    };

    KatanaProxyAuthRequest(AuthConfig config) {
        super(config);
    }

    KatanaProxyAuthRequest(Parcel value) {
        super(value);
    }

    @Override
    String getAuthType() {
        return "katana_proxy_auth";
    }

    @Override
    boolean startLogin(AuthConfig.Params params) {
        String e2e = AuthConfig.generateState();
        Intent intent = IntentFactory.createIntent(authConfig.getContext(), params.getAppId(), params.getRedirectUri(), e2e, params.getScopes(), params.getDisplay(), params.getLocale(), toBundle(params.getExtras()));
        addParam("e2e", e2e);
        return launch(intent, AuthConfig.getRequestCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This class adds no fields of its own, so the parent writes all the state.
        super.writeToParcel(out, flags);
    }
}
