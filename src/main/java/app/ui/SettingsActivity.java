package app.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.StatsLog;

import java.util.List;

/**
 * Settings screen fixed to portrait, with SettingsFragment as the only content of the window.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingsFragment())
                    .commit();
    }

    /**
     * Shows read-only counters from DataManager and copies each changed checkbox value into the
     * app's preferences file.
     */
    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {


        protected DataManager statsStore;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_data_sync);
            // The checkboxes show the switches as the app's preferences file holds them.
            SharedPreferences appPrefs = getActivity().getSharedPreferences(getString(R.string.shared_preferences), Context.MODE_PRIVATE);
            for (String key : new String[]{"notificationUpdates", "callUpdates"}) {
                ((CheckBoxPreference) findPreference(key)).setChecked(appPrefs.getBoolean(key, true));
            }

            statsStore = new DataManager();

            String numberComp = statsStore.getCompStore().getAll().size() + "";
            Preference compNb = findPreference("nbComp");
            compNb.setSummary(numberComp);

            EventsDao dao = statsStore.getEventsDao();
            List localEvents = dao.getAllLocalEvents();

            String numberEventsLocal = localEvents.size() + "";
            Preference eventsNbLocal = findPreference("nbEvents");
            eventsNbLocal.setSummary(numberEventsLocal);

            // The synced count is local minus unsynced. For example, 40 local events with 15
            // unsynced shows 25. This assumes unsynced events are a subset of the local ones.
            String numbereventsSync = (localEvents.size() - dao.getUnsyncedEvents().size()) + "";
            Preference eventsNbSync = findPreference("nbEventSync");
            eventsNbSync.setSummary(numbereventsSync);

            String nbCompConsomed = statsStore.getCompStore().getConsumedCount() + "";
            Preference compConsomed = findPreference("nbCompConsumed");
            compConsomed.setSummary(nbCompConsomed);


            LogStore logStore = statsStore.getLogStore();
            StatsLog lastUpdate = logStore.getLastUpdate();
            Preference LastUpdate = findPreference("lastUpdate");
            // If no log entry exists, the placeholder text is shown instead of a creation date.
            LastUpdate.setSummary(lastUpdate != null ?
                    lastUpdate.getCreationDate() + "" : "Not set yet");

            StatsLog lastSync = logStore.getLastSync();
            Preference LastSync = findPreference("lastSync");
            LastSync.setSummary(lastSync != null ?
                    lastSync.getCreationDate() + "" : "Not set yet");


            Preference versionCode = findPreference("version");
            versionCode.setSummary("92");


        }

        @Override
        public void onResume() {
            super.onResume();
            // Listen for preference changes while the screen is shown
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Stop listening for preference changes while paused
            getPreferenceScreen().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Every key changed while the screen is resumed is treated as a checkbox. Its value
            // goes into the app's preferences file (where Profil and the call service keep these
            // keys), which is separate from the default file backing this screen.
            CheckBoxPreference pref = (CheckBoxPreference) findPreference(key);
            SharedPreferences prefs = getActivity().getSharedPreferences(getString(R.string.shared_preferences), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, pref.isChecked());
            editor.apply();
            // This reads back the value just stored, since apply() updates the in-memory values at
            // once. The notification is cancelled only when updates are switched off.
            if (key.equalsIgnoreCase("notificationUpdates") && prefs.getBoolean(key,true) == false)
                cancelUpdateNotification();
        }

        /**
         * Cancels the update notification.
         */
        public void cancelUpdateNotification() {
            NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(com.zopim.android.sdk.R.string.app_name);
        }

    }
}
