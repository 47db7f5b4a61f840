/*
 * Robolectric tests for the launcher, the main activity and the sections it swaps into its
 * containers, with a local backend started before each test. The launch helper builds the launcher
 * from given extras and returns the intent it started, which tests feed to the main activity. The
 * shown helper idles the main looper before it looks up a container's fragment, so pending
 * fragment transactions have committed by the time a test checks what is on screen. Signed-in
 * tests commit a flag to the preference file named by a string resource before launching.
 */
package com.lannonix.blaan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.ui.activities.Luncher;
import com.lannonix.blaan2.ui.activities.Main;
import com.lannonix.blaan2.ui.fragments.ads.AdsList;
import com.lannonix.blaan2.ui.fragments.coupons.CouponList;
import com.lannonix.blaan2.ui.fragments.friends.FriendsList;
import com.lannonix.blaan2.ui.fragments.gain.GainList;
import com.lannonix.blaan2.ui.fragments.home.Home;
import com.lannonix.blaan2.ui.fragments.profil.Profil;
import com.lannonix.blaan2.ui.fragments.superblaan.Superblaan;
import com.lannonix.blaan2.ui.fragments.wish.WishList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.ui.BlaanApplication;
import app.ui.Blanaat;
import app.ui.CampaignService;
import app.ui.DataManager;
import app.ui.SplashActivity;
import app.ui.TestBackend;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Handle on the local backend; the points test edits its JSON store to change what the server
     * reports.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @Test
    public void luncherSendsASignedInUserToMainWithItsExtras() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is in place before the launcher is built;
        // without it the launcher goes to the splash, as the next test checks.
        app.getSharedPreferences(app.getString(R.string.pref_file), Context.MODE_PRIVATE).edit()
                .putBoolean("isSignedIn", true).commit();
        // The extra makes the main activity open on the Superblaan section; the back press below
        // must then land on Home rather than close the activity.
        Intent next = launch(new Intent().putExtra("isSuperBlaan", "super"));
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // Built from the forwarded intent so the launcher's extras reach the main activity.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        assertTrue(shown(main, R.id.main) instanceof Superblaan);
        main.onBackPressed();
        assertTrue(shown(main, R.id.main) instanceof Home);
    }

    @Test
    public void luncherSendsAnyoneElseToTheSplash() {
        // No extras and no signed-in flag: the launcher picks the splash screen.
        assertEquals(SplashActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
    }

    @Test
    public void aReviewCampaignAsksOnMainForARatingWhoseButtonOpensTheStorePage() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.pref_file), Context.MODE_PRIVATE).edit()
                .putBoolean("isSignedIn", true).commit();
        Campaign review = new Campaign();
        review.setCampaignType("Review");
        // The service handles the campaign directly and starts an activity on the application;
        // that intent goes through the launcher to reach the main activity, which shows the rating
        // prompt.
        Robolectric.buildService(CampaignService.class).create().get().handleCampaign(review);
        Main main = Robolectric.buildActivity(Main.class, launch(shadowOf((Application) app).getNextStartedActivity())).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.review_message), ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button; it must start a market URI built from this
        // app's package name.
        rate.findViewById(android.R.id.button1).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void mainStartsTheCampaignSyncAtOnce() {
        ShadowAlarmManager.setAutoSchedule(true); // alarms go off by themselves when due, as on a device
        Robolectric.buildActivity(Main.class).setup();
        // Idling runs the alarm that auto-schedule fired, so the service start is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CampaignService.class.getName(), sync.getComponent().getClassName());
    }

    @Test
    public void eachDrawerEntryShowsItsSectionAndBackReturnsHome() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertTrue(shown(main, R.id.main) instanceof Home);
        // Parallel arrays: drawer entry i must show section i, and each click replaces the
        // previous section in the main container.
        int[] entries = {R.id.nav_coupons, R.id.nav_wish, R.id.nav_gain, R.id.nav_friends, R.id.nav_profil};
        Class<?>[] sections = {CouponList.class, WishList.class, GainList.class, FriendsList.class, Profil.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(sections[i], shown(main, R.id.main).getClass());
        }
        // After five sections, one back press returns to Home, so opened sections do not stack up
        // on the back stack.
        main.onBackPressed();
        assertTrue(shown(main, R.id.main) instanceof Home);
    }

    @Test
    public void homeTilesOpenTheirScreensAndSuperblaanOpensFriends() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Tile i opens screen i; the first two are undone with back so the next tile is clicked on
        // Home, while Superblaan stays shown for the invite steps below.
        int[] tiles = {R.id.circle_red, R.id.blaanblaan, R.id.superBlanner};
        Class<?>[] screens = {Blanaat.class, AdsList.class, Superblaan.class};
        for (int i = 0; i < tiles.length; i++) {
            shown(main, R.id.main).getView().findViewById(tiles[i]).performClick();
            assertEquals(screens[i], shown(main, R.id.main).getClass());
            if (i < 2) {
                main.onBackPressed();
            }
        }
        // The invite button puts the friends list in the second container and hides the main
        // container.
        main.findViewById(R.id.gotoinvite).performClick();
        assertTrue(shown(main, R.id.container) instanceof FriendsList);
        assertEquals(View.GONE, main.findViewById(R.id.main).getVisibility());
        main.onBackPressed();
        // Called only for its idle, so the back press's transactions settle before visibility is
        // checked.
        shown(main, R.id.main);
        // Back must undo both sides: main container visible, second container gone, and Superblaan
        // still shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
        assertTrue(shown(main, R.id.main) instanceof Superblaan);
    }

    @Test
    public void mainAndBlanaatShowTheAccountsCurrentPoints() {
        // Stored score is 500; after signing in and using voucher 1, both the header and the
        // stored score must become 400, the value the backend reports.
        new DataManager().getAccountStore().save(new Account(1, "1990-03-05", 1, "h", "Amine").setScore(500));
        CouponsTest.signIn(backend);
        new BlaanApplication().getComponent().getApiService().useVoucher(1).subscribe(CouponsTest.IGNORE);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        TextView header = main.findViewById(R.id.authFilter).findViewById(R.id.score);
        // The header updates after an asynchronous call, so the test polls before asserting.
        CouponsTest.await(() -> header.getText().toString().equals("400 points"));
        assertEquals("400 points", header.getText().toString());
        assertEquals(400, new DataManager().getAccountStore().getScore());

        // Raising the backend account's TotalPoints to 420 checks that opening the points screen
        // fetches again instead of showing the cached 400.
        backend.store().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("TotalPoints", 420);
        shown(main, R.id.main).getView().findViewById(R.id.circle_red).performClick();
        TextView points = shown(main, R.id.main).getView().findViewById(R.id.blanaat_points);
        CouponsTest.await(() -> points.getText().toString().equals("420 points"));
        assertEquals("420 points", points.getText().toString());
    }

    /**
     * Builds the launcher with the given extras and returns the activity it started, or null if it
     * started none.
     */
    private static Intent launch(Intent extras) {
        Luncher luncher = Robolectric.buildActivity(Luncher.class, extras).setup().get();
        return shadowOf(luncher).getNextStartedActivity();
    }

    /**
     * Idles first so that fragment transactions posted to the main looper have run before the
     * lookup.
     */
    private static Fragment shown(Main main, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(container);
    }
}
