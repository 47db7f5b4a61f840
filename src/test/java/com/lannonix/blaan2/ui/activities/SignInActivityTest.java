/*
 * Tests of the sign-in activity against a local backend, with a fresh backend and screen built
 * before each test. The register helper fills the form and presses register, switching to the
 * register tab first when the register view is hidden; click and switchTo idle the main looper
 * after the click so posted work runs. await polls a condition for up to ten seconds, idling the
 * main looper each round, and awaitStarted uses it to drain started activities until one of the
 * wanted class appears. prefs reads the preference file named by a string resource, where sign-in
 * state and phone number are checked.
 */
package com.lannonix.blaan2.ui.activities;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.digits.sdk.android.Digits;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.UpdateReceiver;
import app.ui.DataManager;
import app.ui.SecureConfigLoader;
import app.ui.StartActivity;
import app.ui.TestBackend;
import app.ui.VerificationService;
import app.ui.VerifyActivity;
import app.ui.VideoOnBoardingActivity;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: sign-up by SMS code or by phone verification, sign-in, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    /**
     * Built in setUp before any test changes preferences, so it starts signed out.
     */
    private SignInActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    @Test
    public void signedInUserGoesStraightToMainWithTheScore() {
        // A stored score of 500 must travel to the main activity as its "score" extra.
        new DataManager().getAccountStore().save(new Account(1, "1990-03-05", 1, "h", "Amine").setScore(500));
        prefs().edit().putBoolean("isSignedIn", true).commit();
        // A second activity is built because the signed-in flag was set after setUp built the
        // first one.
        Robolectric.buildActivity(SignInActivity.class).setup();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertEquals(500, main.getIntExtra("score", 0));
    }

    @Test
    public void newNumberRegistersBySmsCodeAndLandsOnMain() {
        // The referrer is URL-encoded; the code it carries, AB12, must end up both in the created
        // backend account and in the local account.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "referCode%3DAB12");
        // The manifest's refer receiver and the open screen's both take it.
        assertEquals(2, shadowOf(app).getReceiversForIntent(referrer).size());
        // Sent before registering so the code is known when the account is created.
        app.sendBroadcast(referrer);
        switchTo(R.id.gotoregister);
        pickBirthDate();
        register("0611223344", "Sara", true);
        Intent codeStep = awaitStarted(SMSUpActivity.class);
        SMSUpActivity sms = Robolectric.buildActivity(SMSUpActivity.class, codeStep).setup().get();
        ((TextView) sms.findViewById(R.id.smsCode)).setText(backend.outbox().get("0611223344"));
        sms.findViewById(R.id.confirm).performClick();
        awaitStarted(Main.class);
        assertTrue(prefs().getBoolean("isSignedIn", false));
        assertEquals("0611223344", prefs().getString("PhoneNumber", null));
        assertEquals("Sara", new DataManager().getAccountStore().getAccount().getName());
        assertEquals("1990-03-05", new DataManager().getAccountStore().getAccount().getDOB());
        // Index 1 because the backend store already holds one account at index 0.
        JsonObject created = backend.store().getAsJsonArray("accounts").get(1).getAsJsonObject();
        assertEquals("0611223344", created.get("PhoneNumber").getAsString());
        // The backend gets the birth date as a date-time at midnight, while the local account
        // keeps just the date.
        assertEquals("1990-03-05T00:00:00", created.get("DateNaissance").getAsString());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), created.get("PushId").getAsString());
        assertEquals("AB12", created.get("ReferredBy").getAsString());
        assertEquals("AB12", new DataManager().getAccountStore().getAccount().getReferalCode());
    }

    @Test
    public void verificationPathRunsTheNumberAndCodeScreensThenRegisters() {
        // Setting AuthMethodEnum to "2" selects the phone verification path; the update receiver
        // pulls the params, and the test waits until the secure config file holds "2".
        backend.store().getAsJsonObject("params").addProperty("AuthMethodEnum", "2");
        new UpdateReceiver().onReceive(app, new Intent(app, UpdateReceiver.class));
        await(() -> "2".equals(new SecureConfigLoader(app, "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44", "random.xml")
                .getString("AuthMethodEnum", null)));
        register("0622334455", "Karim", true);

        StartActivity numberStep = Robolectric.buildActivity(StartActivity.class, awaitStarted(StartActivity.class)).setup().get();
        TextView number = numberStep.findViewById(R.id.dgts__phoneNumberEditText);
        TextView send = numberStep.findViewById(R.id.dgts__sendCodeButton);
        // The local number 0622334455 appears with its leading 0 replaced by +212, giving
        // +212622334455.
        assertEquals("+212622334455", number.getText().toString());
        // An empty number is refused with an error on the send button and moves to no next step.
        number.setText("");
        send.performClick();
        assertEquals(app.getString(R.string.phone_invalid), String.valueOf(send.getError()));
        number.setText("+212622334455");
        send.performClick();

        VerifyActivity codeStep = Robolectric.buildActivity(VerifyActivity.class, awaitStarted(VerifyActivity.class)).setup().get();
        TextView code = codeStep.findViewById(R.id.dgts__confirmationEditText);
        TextView confirm = codeStep.findViewById(R.id.dgts__createAccount);
        // The verification code is read from the outbox of the verification service that serves as
        // the API client.
        String sent = ((VerificationService) Digits.getInstance().getApiClient()).outbox().get("+212622334455");
        // Appending a digit makes the code wrong, which must show the try-again error before the
        // correct code is accepted.
        code.setText(sent + "0");
        confirm.performClick();
        assertEquals(app.getString(R.string.dgts__try_again_confirmation), String.valueOf(confirm.getError()));
        code.setText(sent);
        confirm.performClick();
        // This path ends on the onboarding video rather than the main activity.
        awaitStarted(VideoOnBoardingActivity.class);
        assertEquals("+212622334455", prefs().getString("PhoneNumber", null));
        assertEquals("Karim", new DataManager().getAccountStore().getAccount().getName());
    }

    @Test
    public void registeredNumberSignsInOnTheSignInTab() {
        switchTo(R.id.gotologin);
        ((TextView) screen.findViewById(R.id.signinNumber)).setText("+212600000001");
        click(R.id.btnSendCode);
        // The sign-in button appears only once the backend has answered the code request, so the
        // test waits for it.
        await(() -> screen.findViewById(R.id.btnSignin).getVisibility() == View.VISIBLE);
        ((TextView) screen.findViewById(R.id.signinCode)).setText(backend.outbox().get("+212600000001"));
        click(R.id.btnSignin);
        awaitStarted(Main.class);
        assertTrue(prefs().getBoolean("isSignedIn", false));
        assertEquals("Amine", new DataManager().getAccountStore().getAccount().getName());
        assertEquals("1990-03-05", new DataManager().getAccountStore().getAccount().getDOB());
    }

    @Test
    public void invalidFormShowsItsMessageAndSendsNothing() {
        // Each invalid form shows its own message: bad number, terms not accepted, then empty
        // name.
        register("123", "Sara", true);
        assertMessage(R.string.phone_invalid);
        register("0611223344", "Sara", false);
        assertMessage(R.string.cgu_message);
        register("0611223344", "", true);
        assertMessage(R.string.name_error);
        // None of the three attempts may send a code or start a screen.
        assertTrue(backend.outbox().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void termsDialogAndDatePickerFillTheForm() throws Exception {
        switchTo(R.id.gotoregister);
        click(R.id.termsofuse);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        View terms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog must show the asset's HTML as converted text, so both sides are compared
        // after Html.fromHtml.
        String asset = new BufferedReader(new InputStreamReader(app.getAssets().open("\u2001\t "))).lines().collect(Collectors.joining());
        assertEquals(Html.fromHtml(asset).toString(), ((TextView) terms.findViewById(android.R.id.message)).getText().toString());
        // Accepting the terms dialog must also tick the terms check box.
        terms.findViewById(android.R.id.button1).performClick();
        assertTrue(((CheckBox) screen.findViewById(R.id.chkCgu)).isChecked());
        pickBirthDate();
        // Picking year 1990, month index 2, day 5 gives "5-03-1990": the day is not padded, the
        // month is padded and one-based.
        assertEquals("5-03-1990", ((TextView) screen.findViewById(R.id.dobInput)).getText().toString());
    }

    private void pickBirthDate() {
        click(R.id.DobHolder);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date listener write the field before callers read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void register(String phone, String name, boolean termsAccepted) {
        // Switches tab only when needed, since clicking the tab button again could toggle away
        // from the form.
        if (screen.findViewById(R.id.lv_main).getVisibility() != View.VISIBLE) {
            switchTo(R.id.gotoregister);
        }
        ((TextView) screen.findViewById(R.id.number)).setText(phone);
        ((TextView) screen.findViewById(R.id.inpuName)).setText(name);
        ((TextView) screen.findViewById(R.id.dobInput)).setText("5-03-1990");
        ((CheckBox) screen.findViewById(R.id.chkCgu)).setChecked(termsAccepted);
        click(R.id.btnRegister);
    }

    private void switchTo(int tabButton) {
        click(tabButton);
        // Advances the main looper's clock by one second so delayed work of the tab switch runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertMessage(int message) {
        TextView shown = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.message);
        assertEquals(app.getString(message), shown.getText().toString());
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.shards), Context.MODE_PRIVATE);
    }

    private Intent awaitStarted(Class<?> screenClass) {
        // One-element array so the lambda can store the matching intent.
        Intent[] started = new Intent[1];
        await(() -> {
            // Each poll takes one started intent off the queue; intents for other classes are
            // dropped, so earlier screens are skipped on the way to the wanted one.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screenClass.getName())) {
                started[0] = next;
            }
            // Once found, later polls stay true even when no new intent is queued.
            return started[0] != null;
        });
        return started[0];
    }

    static void await(BooleanSupplier condition) {
        // Ten-second deadline; each round idles the main looper so callbacks from background work
        // run, and sleeps 20 ms to let background threads progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the wait fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
