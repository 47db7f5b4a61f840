package app.ui;

import android.app.IntentService;

/** The platform IntentService under the name CampaignService extends. */
public abstract class IntentServiceBase extends IntentService {

    public IntentServiceBase(String name) {
        super(name);
    }
}
