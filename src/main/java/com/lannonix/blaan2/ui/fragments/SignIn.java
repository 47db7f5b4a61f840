/*
 * Runs a two-step phone sign-in in which sendCode must succeed before signIn has a code field and
 * button to use. Each step checks the network first, shows a loading dialog, then runs its API
 * call on an io thread with results delivered through MainThreadScheduler, so the callbacks can
 * touch views and dialogs. Both calls go into one CompositeSubscription, which is created in
 * onCreateView and unsubscribed in onDestroy. Any error ends the dialog and shows an alert through
 * showMessage. On success, sendCode reveals the hidden inputs and signIn hands the profile on and
 * leaves for Main.
 */
package com.lannonix.blaan2.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.ui.activities.Main;
import com.lannonix.blaan2.ui.activities.SMSUpActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import app.ui.BaseFragment;
import app.ui.BlaanApplication;
import app.ui.DeviceUtils;
import rx.schedulers.Schedulers;
import app.ui.MainThreadScheduler;
import app.ui.MessageDialog;
import app.ui.PhoneCheckRequest;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import app.ui.UserProfile;

/**
 * Sign-in screen for a registered number. The server sends a code by SMS to the number; the typed
 * code then returns the account's profile, which is stored by SMSUpActivity.storeProfile, and
 * Main opens as a fresh task.
 */
public class SignIn extends BaseFragment {
    /**
     * Set by ButterKnife.bind through SignIn_ViewBinding. Both requests read it as the phone
     * number.
     */
    @BindView(R.id.signinNumber)
    EditText phone;
    /**
     * Made visible in sendCode's onNext. Its text is sent as the code in signIn.
     */
    @BindView(R.id.signinCode)
    EditText smsCode;
    /**
     * Bound to the same view that triggers signIn, and made visible alongside smsCode once a code
     * has been sent.
     */
    @BindView(R.id.btnSignin)
    Button signinBtn;
    /**
     * Opened in onCreateView; signIn reads the "lang" entry from it, falling back to "FR".
     */
    SharedPreferences prefs;
    /**
     * Assigned in onCreateView, so requests can only be added once the view exists; onDestroy
     * unsubscribes it.
     */
    private CompositeSubscription subscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The file name comes from R.string.shards and must match the file that holds "lang".
        prefs = getActivity().getSharedPreferences(getString(R.string.shards), Context.MODE_PRIVATE);
        View rootView = inflater.inflate(R.layout.fragment_signin, container, false);
        // Fills phone, smsCode and signinBtn and wires both clicks; the fields are null until this
        // runs.
        ButterKnife.bind(this, rootView);
        subscriptions = new CompositeSubscription();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops pending callbacks from touching views or dialogs after the fragment is gone; in
        // RxJava 1 a CompositeSubscription unsubscribed this way also unsubscribes anything added
        // to it later.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Asks the server to send a code to the number; once sent, the code field and the sign-in
     * button are shown.
     */
    @OnClick(R.id.btnSendCode)
    public void sendCode(View view) {
        // The number is checked locally before any network use, and a failure shows the same alert
        // as a server rejection in onError.
        if (!DeviceUtils.isValidPhoneNumber(phone.getText().toString())) {
            showMessage(R.string.error_login, R.string.phone_invalid);
            return;
        }
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), "No internet Connection", Toast.LENGTH_LONG).show();
            return;
        }
        // The check request carries the Wi-Fi MAC address and device name alongside the number
        // passed as the first argument.
        final PhoneCheckRequest device = new PhoneCheckRequest();
        device.setWlanMacAddress(DeviceUtils.getWlanMacAddress());
        device.setDeviceName(DeviceUtils.getDeviceName());
        // Shown before subscribing so it covers the whole request; both onError and onNext cancel
        // it.
        final MessageDialog loadingDialog = showLoading(R.string.verifyingnumber);
        // checkPhone runs on Schedulers.io and its results return on the main thread, so onNext
        // may change view visibility.
        subscriptions.add(new BlaanApplication().getComponent().getApiService().checkPhone(phone.getText().toString(), device)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber() {
                    // Nothing to do here; success is handled in onNext and failure in onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whether network or server refusal, ends in the same
                        // phone_invalid alert.
                        loadingDialog.cancel();
                        showMessage(R.string.error_login, R.string.phone_invalid);
                    }

                    @Override
                    public void onNext(Object response) {
                        // The response body is ignored; any emission counts as the code having
                        // been sent.
                        loadingDialog.cancel();
                        smsCode.setVisibility(View.VISIBLE);
                        signinBtn.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Sends the number and the typed code with this device's details, and stores the returned
     * profile.
     */
    @OnClick(R.id.btnSignin)
    public void signIn(View view) {
        // Unlike sendCode, the number is not validated again here, only the connection.
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), "No internet Connection", Toast.LENGTH_LONG).show();
            return;
        }
        // Captured once so onSignedIn stores the profile under the number that was actually sent,
        // even if the field changes while the request runs.
        final String phoneNumber = phone.getText().toString();
        // The account is built from the Firebase token, the Android release string, the literal
        // "92", the Wi-Fi MAC address, the device name and the stored language; the remaining
        // slots are 0 or null.
        final Account account = new Account(phoneNumber, FirebaseInstanceId.getInstance().getToken(), 0, null, 0, null,
                null, Build.VERSION.RELEASE, "92", DeviceUtils.getWlanMacAddress(), DeviceUtils.getDeviceName(),
                null, prefs.getString("lang", "FR"));
        final MessageDialog loadingDialog = showLoading(R.string.signing_in);
        // The code is read from smsCode at click time with no local check, so an empty code still
        // goes to the server.
        subscriptions.add(new BlaanApplication().getComponent().getApiService().authentificate(phoneNumber, smsCode.getText().toString(), account)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.cancel();
                        // Sign-in failures use a different title and message from the number check
                        // in sendCode.
                        showMessage(R.string.erreur_de_connexion, R.string.verifie_votre);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emission is cast to UserProfile before it is handled.
                        onSignedIn((UserProfile) o);
                    }

                    // Cancels the dialog first, then stores the profile. The returned Account
                    // supplies the "score" extra, so storeProfile must finish before Main starts.
                    public void onSignedIn(UserProfile user) {
                        loadingDialog.cancel();
                        Account storedAccount = SMSUpActivity.storeProfile(getContext(), user, phoneNumber);
                        // NEW_TASK with CLEAR_TASK removes this activity and its back stack, so
                        // Back from Main cannot return to sign-in.
                        Intent intent = new Intent(getContext(), Main.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("score", storedAccount.getScore());
                        startActivity(intent);
                    }
                }));
    }

    /**
     * Builds a non-cancellable progress dialog, so Back cannot dismiss it while a request is
     * running. The dialog is returned even when not shown, so callers can always call cancel() on
     * it.
     */
    private MessageDialog showLoading(int textId) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog_progress, null);
        ((TextView) dialogView.findViewById(R.id.message)).setText(getString(textId));
        MessageDialog.Builder builder = new MessageDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setView(dialogView);
        MessageDialog loadingDialog = builder.create();
        // Assumes the fragment's context is an Activity. Showing is skipped while the activity is
        // finishing, because a dialog cannot attach to a finishing window.
        if (!((Activity) getContext()).isFinishing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Builds an alert with the given title and message strings and the platform alert icon. Like
     * showLoading, it skips show() when the activity is finishing.
     */
    private void showMessage(int titleId, int messageId) {
        MessageDialog alert = new MessageDialog.Builder(getContext()).create();
        alert.setTitle(getString(titleId));
        alert.setMessage(getString(messageId));
        alert.setIconId(android.R.drawable.ic_dialog_alert);
        if (!((Activity) getContext()).isFinishing()) {
            alert.show();
        }
    }
}
