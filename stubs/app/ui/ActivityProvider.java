package app.ui;

import android.app.Activity;

/** Phone-verification stand-in: the activity class of each screen of the sign-in flow. */
public interface ActivityProvider {
    Class<? extends Activity> getStartActivity();

    Class<? extends Activity> getVerifyActivity();

    Class<? extends Activity> getSettingsActivity();

    Class<? extends Activity> getHelpActivity();

    Class<? extends Activity> getCampaignActivity();

    Class<? extends Activity> getResultActivity();
}
