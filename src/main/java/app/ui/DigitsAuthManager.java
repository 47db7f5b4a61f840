/*
 * Sends invite requests through the Digits user API. fetchInvites asks for the invite list, and
 * recordInvites wraps phone numbers in an InviteRequest. Each call is enqueued asynchronously, and
 * the result goes to the caller's callback. The public constructor fills every collaborator from
 * the Digits singleton, while the package constructor takes them all directly.
 */
package app.ui;

import com.digits.sdk.android.Digits;
import com.digits.sdk.android.UserAuthApiInterface;

import java.util.Map;

public class DigitsAuthManager {

    private final Digits digits;
    private final AuthApiProvider apiClientHolder;
    private final InviteCache inviteCache;
    private ThemeSelector inviteStore;
    private DigitsApiConfig sessionManager;
    private final DigitsEventBus eventLogger;

    public DigitsAuthManager(AuthApiProvider apiClientHolder) {
        this(Digits.getInstance(), apiClientHolder, new InviteCache(),
                new ThemeSelector(),
                Digits.getInstance().getApiConfig(),
                Digits.getInstance().getEventBus());
    }

     DigitsAuthManager(Digits digits, AuthApiProvider apiClientHolder,
                              InviteCache inviteCache, ThemeSelector inviteStore,
                              DigitsApiConfig sessionManager, DigitsEventBus eventLogger) {
        this.digits = digits;
        this.apiClientHolder = apiClientHolder;
        this.inviteCache = inviteCache;
        this.inviteStore = inviteStore;
        this.sessionManager = sessionManager;
        this.eventLogger = eventLogger;
    }

    /**
     * Looked up through the provider on every call, so each request uses whatever API the provider
     * holds at that moment.
     */
    protected UserAuthApiInterface getUserAuthApi() {
        return apiClientHolder.getUserApi().getApi();
    }

    void fetchInvites(ApiResultCallback<InviteList> cb) {
        getUserAuthApi().getInvites(false, false).enqueue(cb);
    }

    void recordInvites(String[] phoneNumbers, ApiResultCallback<Map<String, Boolean>> cb) {
        getUserAuthApi().recordInvite(new InviteRequest(phoneNumbers)).enqueue(cb);
    }
}
