/*
 * Runs the coupon, wish-list and gains screens end to end under Robolectric, against a backend
 * started by TestBackend. setUp seeds two cities, two categories and the French text for error
 * code 7 in the local DataManager. Tests then sign in, save coupons, drive CouponDetails and Main
 * by clicks, and use await to poll until background answers reach the main looper. The static
 * helpers signIn, signUpElsewhere, rxErrors, IGNORE and await are shared with other test classes.
 */
package com.lannonix.blaan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannonix.blaan2.R;
import com.lannonix.blaan2.service.ApiService;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Category;
import com.lannonix.blaan2.model.entity.City;
import com.lannonix.blaan2.model.entity.Coupon;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.ui.activities.CouponDetails;
import com.lannonix.blaan2.ui.activities.Main;
import com.lannonix.blaan2.ui.fragments.gain.GainList;
import com.lannonix.blaan2.util.factory.Crypo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.AlertDialog;
import app.ui.BlaanApplication;
import app.ui.DataManager;
import org.greenrobot.eventbus.EventBus;
import rx.Observer;
import app.ui.PhoneCheckRequest;
import app.ui.TestBackend;
import app.ui.UserProfile;
import backend.BackendServer;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * The phone this device signs in with; signIn uses it for both the phone check and
     * authentication.
     */
    private static final String PHONE = "+212600000001";

    private BackendServer backend;
    private DataManager data;
    /**
     * Set by use(), and read afterwards to check the activities it started and the context of its
     * alert.
     */
    private CouponDetails details;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        data = new DataManager();
        String[][] cities = {{"1", "Casablanca"}, {"2", "Rabat"}};
        for (String[] c : cities) {
            City city = new City();
            city.setCityId(Integer.parseInt(c[0]));
            city.setFrench(c[1]);
            data.cityDao().create(city);
        }
        for (String name : new String[]{"Restaurants", "Shopping"}) {
            Category category = new Category();
            // Category ids come from the name lengths: Restaurants gives 11 and Shopping gives 8.
            category.setCategorieCouponId(name.length());
            category.setFrench(name);
            data.categoryDao().saveCategory(category);
        }
        // Stores the French text for error code 7, so an answer with that code has a message to
        // show.
        data.errorDao().saveError(new Errors(7, "", "Vous n'avez pas assez de points"));
    }

    @Test
    public void listShowsTheBackendCouponsAndTheFilterKeepsTheMatchingOnes() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.nav_coupons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.coupons_recycler_view);
        // Waits until the list has an adapter and the group 3 coupons from the backend are in the
        // local store; three coupons are then listed.
        await(() -> list.getAdapter() != null && !data.couponDao().findByGroupId(3).isEmpty());
        assertEquals(3, list.getAdapter().getItemCount());

        ((Spinner) main.findViewById(R.id.city_spinner)).setSelection(2);
        ((Spinner) main.findViewById(R.id.category_spinner)).setSelection(2);
        // With the third entry picked in each spinner, Show narrows the list to the one matching
        // coupon.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.show_button).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates child views only on layout, so it is measured and laid out in a
        // 1000 by 1000 box before getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Chaussures -50%", text(list.getChildAt(0), R.id.coupon_item_name));
    }

    @Test
    public void usingACouponShowsTheVoucherCodeAndLowersThePoints() {
        signIn(backend);
        // Another phone's account, signed up last, is not the one this phone charges.
        signUpElsewhere(backend);
        Dialog dialog = use(coupon(1, 100));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.voucher_view).getVisibility());
        assertTrue(text(dialog.findViewById(R.id.voucher_view), R.id.voucher_code).length() > 4);
        // The account holds 500 points, as the next test shows, so a 100-point coupon leaves 400.
        // account() reads the first account, which is this phone's even after signUpElsewhere.
        assertEquals(400, account().get("TotalPoints").getAsInt());
    }

    @Test
    public void tooFewPointsShowsTheMessageAndOpensTheGains() {
        signIn(backend);
        // 800 points is more than the 500 held, so the backend refuses and the dialog shows its
        // credit error.
        Dialog dialog = use(coupon(2, 800));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_credit_error).getVisibility());
        dialog.findViewById(R.id.popup_ok_gain_credit).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertEquals(500, account().get("TotalPoints").getAsInt());
        // Building Main from the started intent checks that it opens on the GainList fragment.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main) instanceof GainList);
    }

    @Test
    public void anotherKnownErrorShowsItsTextInAnAlertOnTheActivity() {
        signIn(backend);
        // The use of group 3 is expected to fail with code 6, whose text is saved here.
        data.errorDao().saveError(new Errors(6, "", "Coupon épuisé"));
        Dialog popup = use(coupon(3, 50));
        Dialog alert = ShadowDialog.getLatestDialog();
        // The confirm popup is dismissed and a separate AlertDialog shows in its place.
        assertFalse(popup.isShowing());
        assertTrue(alert instanceof AlertDialog && alert.isShowing());
        Context context = alert.getContext();
        // Unwraps the alert's context through ContextWrapper layers until it reaches details,
        // proving the alert was built on that activity and not on the application.
        while (context instanceof ContextWrapper && context != details) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        assertSame(details, context);
        assertEquals("Coupon épuisé", text(alert.getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void aWishedCouponAppearsInTheWishList() {
        Coupon coupon = coupon(1, 100);
        CouponDetails details = Robolectric.buildActivity(CouponDetails.class, intent(coupon)).setup().get();
        details.findViewById(R.id.wish_coupon_button).performClick();
        assertEquals(details.getString(R.string.remove_from_fave),
                ((TextView) details.findViewById(R.id.wish_coupon_button)).getText().toString());

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.nav_wish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The tap starts CouponDetails for the row. A second details screen removes the wish
        // there, and the open list refreshes to empty.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(CouponDetails.class, opened).setup().get()
                .findViewById(R.id.wish_coupon_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(data.couponDao().getWishList().isEmpty());
    }

    @Test
    public void aClosedCouponListLeavesTheBusAndAnEmptyWishListTakesARemoval() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.nav_coupons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the coupon-list fragment so the test can check it left the EventBus once the wish
        // list replaced it.
        Object list = main.getSupportFragmentManager().findFragmentById(R.id.main);
        main.findViewById(R.id.nav_wish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().isRegistered(list));

        CouponDetails details = Robolectric.buildActivity(CouponDetails.class, intent(coupon(1, 100))).setup().get();
        // Two clicks wish and then unwish the coupon while the wish list, empty at first, is open.
        // No EventBus log may carry an exception.
        for (int i = 0; i < 2; i++) {
            details.findViewById(R.id.wish_coupon_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertNull(item.msg, item.throwable);
        }
    }

    @Test
    public void gainsListTheBackendVouchersWithUsedOnesLast() {
        signIn(backend);
        // 2000 points let both vouchers be bought.
        account().addProperty("TotalPoints", 2000);
        ApiService api = new BlaanApplication().getComponent().getApiService();
        // Subscribing with IGNORE runs each call; an error fails the test through an
        // AssertionError.
        api.useVoucher(1).subscribe(IGNORE);
        api.useVoucher(2).subscribe(IGNORE);
        // 40 vouchers, every other one (group 1) used.
        JsonArray vouchers = backend.store().getAsJsonArray("vouchers");
        // Grows the two bought vouchers to 40: index i copies voucher i % 2, so even indexes copy
        // the first and odd ones the second.
        for (int i = 2; i < 40; i++) {
            vouchers.add(vouchers.get(i % 2).deepCopy());
        }
        // Each even voucher gets its own copy of Status before its Code becomes 2, so no other
        // voucher's Status object changes.
        for (int i = 0; i < 40; i += 2) {
            JsonObject used = vouchers.get(i).getAsJsonObject();
            used.add("Status", used.getAsJsonObject("Status").deepCopy());
            used.getAsJsonObject("Status").addProperty("Code", "2");
        }
        // Saves the group 2 coupon locally, so a tapped voucher can open its details.
        coupon(2, 800);

        Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("isGain", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_coupons_available);
        await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // A 100000-pixel-tall layout makes all 40 rows exist as child views at once.
        list.layout(0, 0, 1000, 100000);
        assertEquals(40, list.getChildCount());
        for (int i = 0; i < 40; i++) {
            // Rows 0 to 19 are the unused group 2 vouchers; the 20 used ones follow at 20 to 39.
            assertEquals(i < 20, text(list.getChildAt(i), R.id.voucher_item_code).equals(main.getString(R.string.voucher_coupon, "2")));
            assertEquals(i >= 20, text(list.getChildAt(i), R.id.voucher_item_status).equals(main.getString(R.string.voucher_used)));
        }

        list.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((Coupon) next.getParcelableExtra("coupon")).getGroupCouponId());
    }

    @Test
    public void gainsLeftWhileLoadingGetNoLateAnswer() {
        signIn(backend);
        // Expects no RxJava error traced to GainList when the screen is left mid-load and then
        // opened again.
        assertEquals("[]", rxErrors(GainList.class, () -> {
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            // The backend answers nothing while the test holds it, so the gains are left first.
            synchronized (backend) {
                main.findViewById(R.id.nav_gain).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                main.findViewById(R.id.nav_home).performClick();
            }
            // The gains opened again load after the first request, which answers the screen left.
            main.findViewById(R.id.nav_gain).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View empty = main.findViewById(R.id.emptyresult);
            // Waits until the reopened gains screen shows its empty view.
            await(() -> empty.getVisibility() == View.VISIBLE);
        }).toString());
    }

    /** Runs the steps and returns what the screen's callbacks threw meanwhile, as RxJava reports it. */
    static List<Throwable> rxErrors(Class<?> screen, Runnable steps) {
        List<Throwable> errors = new ArrayList<>();
        // reset() clears any earlier handler first, since RxJava 1 accepts only one registered
        // error handler.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                // Keeps an error only if some stack frame's class name starts with the screen's
                // name, which also covers its nested classes.
                if (Arrays.stream(e.getStackTrace()).anyMatch(frame -> frame.getClassName().startsWith(screen.getName()))) {
                    errors.add(e);
                }
            }
        });
        try {
            steps.run();
        } finally {
            // Reset in finally, so the handler does not outlive these steps even when they fail.
            RxJavaPlugins.getInstance().reset();
        }
        return errors;
    }

    /**
     * Opens CouponDetails for the coupon, taps use and confirms in the popup. It then waits until
     * the popup's progress view is gone, meaning the backend has answered.
     */
    private Dialog use(Coupon coupon) {
        details = Robolectric.buildActivity(CouponDetails.class, intent(coupon)).setup().get();
        details.findViewById(R.id.use_coupon_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.popup_ok_btn).performClick();
        await(() -> dialog.findViewById(R.id.progress).getVisibility() == View.GONE);
        return dialog;
    }

    /**
     * Builds a coupon of the given group and credit cost, ending 2099-12-31, under Restaurants in
     * Casablanca, and saves it locally.
     */
    private Coupon coupon(int group, int credits) {
        Coupon coupon = new Coupon(group, credits, "c" + group, "Reduction", "Flyer", "2099-12-31", "d", "p.png", 5,
                "m", "partner", "10%", "addr", "tel", "Restaurants", "", "Casablanca");
        data.couponDao().saveCoupon(coupon);
        return coupon;
    }

    private static Intent intent(Coupon coupon) {
        return new Intent().putExtra("coupon", coupon);
    }

    private JsonObject account() {
        return backend.store().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /**
     * Drops values and fails the test on any error by throwing an AssertionError.
     */
    static final Observer<Object> IGNORE = new Observer<Object>() {
        @Override
        public void onNext(Object value) {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            throw new AssertionError(e);
        }
    };

    /**
     * Signs PHONE in on the backend stand-in, through the app's ApiService, and keeps the session
     * key as the app does.
     */
    public static void signIn(BackendServer backend) {
        // A new BlaanApplication's component provides the ApiService the app uses.
        ApiService api = new BlaanApplication().getComponent().getApiService();
        // The phone check comes first; authentificate then sends the code the backend holds in its
        // outbox for PHONE.
        api.checkPhone(PHONE, new PhoneCheckRequest()).subscribe(IGNORE);
        Account account = new Account();
        account.setPhoneNumber(PHONE);
        api.authentificate(PHONE, backend.outbox().get(PHONE), account).subscribe(new Observer<UserProfile>() {
            @Override
            public void onNext(UserProfile profile) {
                // Crypo keeps the session key, so later API calls run as the signed-in user.
                Crypo.saveSession(profile.getSessionKey(), BlaanApplication.getAppContext());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Another phone signs a new account up on the same backend stand-in; its session stays there. */
    public static void signUpElsewhere(BackendServer backend) {
        ApiService api = new BlaanApplication().getComponent().getApiService();
        String phone = "0611223344";
        // Goes through the same two steps as signIn but by sign-up. setAccount's answer is
        // ignored, so this device keeps PHONE's session.
        api.checkPhoneSingUp(phone, new PhoneCheckRequest()).subscribe(IGNORE);
        Account account = new Account(1, "1995-01-01", 1, "f", "Sara");
        account.setPhoneNumber(phone);
        api.setAccount(backend.outbox().get(phone), account).subscribe(IGNORE);
    }

    /**
     * Returns the text of the TextView with that id under the parent view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Polls done up to 250 times, each time advancing the main looper 20 ms and sleeping 20 ms,
     * which gives background answers about 5 s. It then asserts done.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
