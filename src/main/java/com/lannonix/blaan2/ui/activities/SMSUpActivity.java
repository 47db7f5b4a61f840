/*
 * Confirms a sign-up by sending the typed SMS code together with the Account passed in through the
 * launch intent, then saves the returned profile and opens Main. onCreate reads the account,
 * applies the stored language and binds the views. confirm shows a blocking progress dialog and
 * subscribes to the API call. Its callbacks either show a connection-error alert or hand the
 * UserProfile to storeProfile, which writes the session, preferences, account store and
 * crash-report identity. storeProfile is static so other screens can reuse it, and onDestroy
 * unsubscribes any pending request.
 */
package com.lannonix.blaan2.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.AlertDialog;
import app.ui.BaseActivity;
import app.ui.BlaanApplication;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import rx.schedulers.Schedulers;
import app.ui.MainThreadScheduler;
import app.ui.SecureConfigLoader;
import rx.Subscriber;
import rx.Subscription;
import app.ui.UserProfile;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.util.factory.Crypo;
import com.crashlytics.android.Crashlytics;

public class SMSUpActivity extends BaseActivity {
    @BindView(R.id.smsCode)
    EditText smsText;
    SharedPreferences prefs;
   @BindView(R.id.confirm)
    Button confirmBtn;
    /**
     * Held so onDestroy can unsubscribe; each tap on confirm overwrites it with the newest
     * request.
     */
    Subscription signUpRequest;

    /**
     * Account being registered, read from the launch intent; only its phone number is reused after
     * the server answers.
     */
    Account account;
    Boolean created=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a Bundle extra "bundle" holding a Parcelable "account";
        // without it getBundleExtra returns null and the next line throws.
        Bundle in = getIntent().getBundleExtra("bundle");
        account = in.getParcelable("account");

        prefs=getSharedPreferences(getString(R.string.shards), Context.MODE_PRIVATE);
        // Runs before setContentView, so any locale change made here applies to the views inflated
        // next; "FR" is used when no "lang" is stored.
        DeviceUtils.setLocale(this,prefs.getString("lang","FR"));
        setContentView(R.layout.activity_signin);
        ButterKnife.bind(this);
       created=true;
    }

    @OnClick(R.id.confirm)
    void confirm(View v){

        // Offline, the tap is ignored silently: no dialog is shown and no request is sent.
        if(!DeviceUtils.isNetworkConnected(getApplicationContext())){
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater factory = getLayoutInflater();
        final View rootView = factory.inflate(R.layout.progress, null);
        ((TextView) rootView.findViewById(R.id.text)).setText(getResources().getString(R.string.createaccount));
        // Not cancelable, so the progress stays up until onError or onAccountCreated cancels it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(rootView);
        final AlertDialog loading=dialogBuilder.create();
        loading.show();

        // The request runs on the io scheduler and results arrive on the main thread, where the dialogs
        // and startActivity below must run.
        signUpRequest=new BlaanApplication().getComponent().getApiService().setAccount(smsText.getText().toString(),account).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // Closes the progress dialog and shows an alert; the user stays on this screen
                    // and can tap confirm again, which starts a new request.
                    @Override
                    public void onError(Throwable e) {
                        loading.cancel();
                        AlertDialog errorDialog = new AlertDialog.Builder(SMSUpActivity.this).create();
                        errorDialog.setTitle(getApplicationContext().getResources().getString(R.string.erreur_de_connexion));
                        errorDialog.setMessage(getApplicationContext().getResources().getString(R.string.verifie_votre));
                        errorDialog.setIconId(android.R.drawable.ic_dialog_alert);
                        errorDialog.show();

                    }

                    // The raw Subscriber hands each item over as Object; it is cast to
                    // UserProfile, so any other emitted type fails here.
                    @Override
                    public void onNext(Object o) {
                        onAccountCreated((UserProfile)o);
                    }


                    public void onAccountCreated(UserProfile user){

                        // Closes the progress dialog before the profile is stored and Main is
                        // started.
                        loading.cancel();
                        // This local variable shadows the field. The score passed to Main comes
                        // from it. The phone number still comes from the field.
                        Account account=storeProfile(SMSUpActivity.this, user, SMSUpActivity.this.account.getPhoneNumber());
                        prefs.edit().putBoolean("shouldWelcom",true).apply();


                        // NEW_TASK with CLEAR_TASK makes Main the root of a fresh task, so back
                        // cannot return to the sign-up screens.
                        Intent intent=new Intent(getApplicationContext(), Main.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("score",account.getScore());
                        startActivity(intent);



                    }
                });

    }


    /**
     * Stores the profile the server returned: the session key, the phone number, the Account row
     * and the signed-in flag. Returns the saved Account. SignIn stores its profile the same way.
     */
    public static Account storeProfile(Context context, UserProfile user, String phoneNumber) {
        // The session key is saved through the application context, not the caller's.
        Crypo.saveSession(user.getSessionKey(),BlaanApplication.getAppContext());
        SharedPreferences prefs=context.getSharedPreferences(context.getString(R.string.shards), Context.MODE_PRIVATE);
        prefs.edit().putString("PhoneNumber",phoneNumber).apply();
        DataManager dataManager=new DataManager();
        dataManager.getAccountStore().clear();
        // "REFER" (kept by ReferReceiver) is null if none is stored.
        Account account=new Account(user, new SecureConfigLoader(context, "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44", "random.xml").getString("REFER",null));
        // Keeps the part before the first "T", so "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD"; a
        // value without "T" is left unchanged.
        account.setDOB(account.getDOB().split("T")[0]);
        dataManager.getAccountStore().save(account);
        // Tags crash reports with this user's account id and name.
        Crashlytics.setUserIdentifier(user.getAccountId());
        Crashlytics.setUserName(user.getName());
        // Written last; SignInActivity reads "isSignedIn" at launch and starts Main directly when
        // it is true.
        prefs.edit().putBoolean("isSignedIn",true).apply();
        return account;
    }

    @OnClick(R.id.gotochat)
   public  void gotochat(View view){

    }

    @Override
    protected void onDestroy() {
        // A running request would call back into the dialogs of a closed screen.
        if (signUpRequest != null)
            signUpRequest.unsubscribe();
        super.onDestroy();
    }
}
