/*
 * Background worker that asks the Digits user API for attributable invites, once per intent, on
 * the IntentService's worker thread. If the response succeeds with a non-null invite list, a
 * non-empty list posts an event carrying the invite count, and the count is logged. Any other
 * response, or an IOException, is only logged.
 */
package app.ui;

import android.app.IntentService;
import android.content.Intent;

import com.digits.sdk.android.Digits;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;

public class InviteDownloadService extends IntentService {
    public static String logTag = "Digits";
    public static String workerName = "ATTRIBUTABLE_INVITE_DOWNLOAD_WORKER";
    private AuthApiProvider sessionManager;
    private DigitsEventBus apiClient;

    public InviteDownloadService() {
        // Android creates the service through this no-argument constructor, which pulls both
        // dependencies from the Digits singleton; the package-private one takes them as arguments.
        this(Digits.getInstance().getAuthApiProvider(), Digits.getInstance().getEventBus());
    }

    InviteDownloadService(AuthApiProvider sessionManager, DigitsEventBus apiClient) {
        super(workerName);
        this.sessionManager = sessionManager;
        this.apiClient = apiClient;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // execute() blocks until the response arrives, which this method can afford because it
            // runs off the main thread.
            Response<InviteList> result = this.sessionManager.getUserApi().getApi().joinNotify().execute();
            if (result.isSuccessful() && result.body() != null && result.body().invites != null) {
                List invites = result.body().invites;
                if (!invites.isEmpty()) {
                    this.apiClient.post(new DigitsTimingEvent(invites.size()));
                }
                KitInitializer.getLogger().log(logTag, "Total attributable invites" + invites.size());
                return;
            }
            KitInitializer.getLogger().log(logTag, "Attributable invite download failed " + new FailureInfo(result));
        } catch (IOException e) {
            KitInitializer.getLogger().log(logTag, "Attributable invite download failed " + e);
        }
    }
}
