/*
 * Covers Main's friends, profile and settings screens, after signing in on a fresh backend before
 * each test. Friend invitations go to the backend's leads store, and refusals show French error
 * text saved for each code. The profile tests edit the switches, birth date, name and city and
 * check the local and remote accounts. They also check that a late profile save raises no RxJava
 * error in Profil. Settings are opened from Main to check the stored-row counts and the preference
 * toggles.
 */
package com.lannonix.blaan2.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.City;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.ui.activities.Main;
import com.lannonix.blaan2.ui.fragments.ads.AdsTest;
import com.lannonix.blaan2.ui.fragments.profil.Profil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.DataManager;
import app.ui.SettingsActivity;
import app.ui.TestBackend;
import backend.BackendServer;

import static com.lannonix.blaan2.ui.CouponsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsProfileSettingsTest {

    private static final String PHONE = "+212600000001";

    private BackendServer backend;
    private DataManager data;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        data = new DataManager();
        CouponsTest.signIn(backend);
    }

    /**
     * Collects the text of the view with that id from each laid-out child, in order.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return rows;
    }

    @Test
    public void friendsListShowsTheBackendLeadsAndAddsAnInvitedNumber() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.nav_friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv);
        // The backend starts with one lead, whose phone is listed.
        await(() -> list.getChildCount() == 1);
        assertEquals("[+212600000009]", rows(list, R.id.lead_phone).toString());

        ((TextView) main.findViewById(R.id.phone)).setText("+212600000042");
        // The invited number becomes a second row with pending status and a lead stored on the
        // backend.
        main.findViewById(R.id.add).performClick();
        await(() -> list.getChildCount() == 2);
        assertEquals("[+212600000009, +212600000042]", rows(list, R.id.lead_phone).toString());
        assertEquals("Demande en attente", rows(list, R.id.lead_status).get(1));
        List<String> stored = new ArrayList<>();
        for (JsonElement lead : backend.store().getAsJsonArray("leads")) {
            stored.add(lead.getAsJsonObject().get("PhoneNumber").getAsString());
        }
        assertEquals(true, stored.contains("+212600000042"));

        // The backend refuses a number already invited; its code's French text is shown.
        data.errorDao().saveError(new Errors(8, "", "Ce numéro a déjà été invité"));
        ((TextView) main.findViewById(R.id.phone)).setText("+212600000042");
        main.findViewById(R.id.add).performClick();
        await(() -> shows("Ce numéro a déjà été invité"));
        assertEquals(2, list.getChildCount());

        // The backend refuses an empty number with its code's text, and stores no lead.
        data.errorDao().saveError(new Errors(10, "", "Numéro de téléphone invalide"));
        ((TextView) main.findViewById(R.id.phone)).setText("");
        main.findViewById(R.id.add).performClick();
        await(() -> shows("Numéro de téléphone invalide"));
        // The empty number added no lead, so the store still holds two.
        assertEquals(2, backend.store().getAsJsonArray("leads").size());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when the latest dialog has a message view with exactly this text; false when it has no
     * message view.
     */
    private static boolean shows(String message) {
        TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return text != null && message.equals(text.getText().toString());
    }

    @Test
    public void profilSavesTheChangedNameAndCityAndWritesTheToggles() throws Exception {
        for (String[] c : new String[][]{{"1", "Casablanca"}, {"2", "Rabat"}}) {
            City city = new City();
            city.setCityId(Integer.parseInt(c[0]));
            city.setFrench(c[1]);
            data.cityDao().create(city);
        }
        // The birth date 1990-03-05 is stored, and the profile shows it day first as 05-03-1990.
        Account account = new Account(1, "1990-03-05", 1, "h", "Amine");
        account.setPhoneNumber(PHONE);
        data.getAccountManager().save(account);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.nav_profil).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-03-1990", ((TextView) main.findViewById(R.id.dob_input)).getText().toString());

        ((Switch) main.findViewById(R.id.switchcall)).setChecked(false);
        // Unchecking the call switch writes callUpdates false straight away.
        assertFalse(main.getSharedPreferences(main.getString(R.string.shared_preferences_filename), Context.MODE_PRIVATE)
                .getBoolean("callUpdates", true));

        // Without a birth date the save asks for one and closes its loading dialog.
        ((TextView) main.findViewById(R.id.dob_input)).setText("");
        main.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(Html.fromHtml(main.getString(R.string.doberror)).toString()));
        // Exactly one dialog is still showing: the error alert, because the loading dialog was
        // closed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        ((TextView) main.findViewById(R.id.dob_input)).setText("05-03-1990");

        ((EditText) main.findViewById(R.id.name_edit)).setText("Karim");
        ((Spinner) main.findViewById(R.id.city_list)).setSelection(1);
        // The second city in the list has id 2, the value checked both locally and remotely below.
        main.findViewById(R.id.edit).performClick();
        // Fresh DataManager instances read the stored account anew each time.
        await(() -> "Karim".equals(new DataManager().getAccountManager().getAccount().getName()));
        assertEquals(2, new DataManager().getAccountManager().getAccount().getCityId());
        JsonObject remote = backend.store().getAsJsonArray("accounts").get(0).getAsJsonObject();
        assertEquals("Karim", remote.get("Name").getAsString());
        assertEquals(2, remote.get("CityId").getAsInt());
        assertEquals("Karim", ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void profilSaveAnsweredAfterTheScreenIsGoneReachesNothing() {
        data.getAccountManager().save(new Account(1, "1990-03-05", 1, "h", "Amine"));
        // Expects no RxJava error from Profil when the backend answers after the screen is
        // destroyed.
        assertEquals("[]", CouponsTest.rxErrors(Profil.class, () -> {
            ActivityController<Main> screen = Robolectric.buildActivity(Main.class).setup();
            screen.get().findViewById(R.id.nav_profil).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) screen.get().findViewById(R.id.name_edit)).setText("Karim");
            // The backend holds the save until the screen is gone, so its answer comes late.
            synchronized (backend) {
                screen.get().findViewById(R.id.edit).performClick();
                // Waits until some thread is BLOCKED inside BackendServer, meaning the save has
                // reached the backend and waits on the lock the test holds.
                await(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getState() == Thread.State.BLOCKED
                        && Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(BackendServer.class.getName()))));
                // The screen is destroyed while its answer is still held.
                screen.pause().stop().destroy();
            }
            JsonObject remote = backend.store().getAsJsonArray("accounts").get(0).getAsJsonObject();
            // Leaving the lock lets the save through. The test waits for the remote name, then 500
            // ms more for any late callback.
            await(() -> "Karim".equals(remote.get("Name").getAsString()));
            long settled = System.currentTimeMillis() + 500;
            await(() -> System.currentTimeMillis() > settled);
        }).toString());
    }

    @Test
    public void settingsOpenFromMainAndCountTheStoredRows() {
        // Two campaigns, one of them viewed, give nbComp 2 and nbCompConsumed 1.
        Campaign viewed = AdsTest.campaign(1, "Video", 1);
        viewed.setIsViewed(1);
        data.saveCampaign(viewed);
        data.saveCampaign(AdsTest.campaign(2, "Flyer", 0));
        data.getEventsDao().send(new Events("push_opened", "1", 1, 1L));
        data.getEventsDao().send(new Events("play_video", "1", 0, 2L));
        data.getEventsDao().send(new Events("event_ads", "", 0, 3L));
        // Main opens on Home, and Profil is opened to switch notifications off: each records its
        // own event, 5 in all.
        data.getAccountManager().save(new Account(1, "1990-03-05", 1, "h", "Amine"));
        // Three events sent above, plus the two recorded by Home and Profil, give nbEvents 5.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.nav_profil).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Switch) main.findViewById(R.id.switchnotif)).setChecked(false);
        main.findViewById(R.id.nav_settings).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, opened).setup();
        SettingsActivity settings = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings are a PreferenceFragment placed in android.R.id.content.
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        String counts = "";
        for (String key : new String[]{"nbComp", "nbCompConsumed", "nbEvents", "nbEventSync"}) {
            counts += key + "=" + screen.findPreference(key).getSummary() + " ";
        }
        // Each summary is appended as key=value followed by a space, hence the trailing space.
        assertEquals("nbComp=2 nbCompConsumed=1 nbEvents=5 nbEventSync=1 ", counts);
        // notificationUpdates follows the switch turned off in Profil; callUpdates keeps its
        // default.
        assertFalse(((CheckBoxPreference) screen.findPreference("notificationUpdates")).isChecked());
        assertTrue(((CheckBoxPreference) screen.findPreference("callUpdates")).isChecked());

        ((CheckBoxPreference) screen.findPreference("callUpdates")).setChecked(false);
        // Unchecking callUpdates in settings writes false to the same preferences file the profile
        // switch uses.
        assertFalse(settings.getSharedPreferences(settings.getString(R.string.shared_preferences_filename), Context.MODE_PRIVATE)
                .getBoolean("callUpdates", true));

        // Recreated (a rotation), the screen keeps its one restored settings fragment.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // getFragments counts every attached fragment, so a fragment added again on recreate would
        // make two.
        assertEquals(1, controller.get().getFragmentManager().getFragments().size());
    }
}
