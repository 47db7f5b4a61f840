/*
 * Drives the sign-up screen: onCreateView binds the form, tints the spinners, wires the birth date
 * picker and the terms dialog, and fills the city spinner from the local database. Tapping the
 * register button runs handleSignUp, which checks the phone, birth date, terms box and name in
 * that order, then takes one of two paths chosen by the stored AuthMethodEnum value. The Digits
 * path (startDigitsLogin) verifies the number with Digits and, on success, sends a registration
 * carrying the Digits auth headers through registerAccount, which stores the session and account
 * and opens the onboarding video. The other path (verifyPhone) asks the server to check the number
 * and hands the built Account to SMSUpActivity. Every request is held in one CompositeSubscription
 * that onDestroy unsubscribes.
 */
package com.lannonix.blaan2.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.City;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.ui.activities.SMSUpActivity;
import com.lannonix.blaan2.util.factory.Crypo;
import com.crashlytics.android.Crashlytics;
import com.digits.sdk.android.Digits;
import com.google.firebase.iid.FirebaseInstanceId;
import com.twitter.sdk.android.core.TwitterCore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.AccessToken;
import rx.Observer;
import rx.Subscriber;
import app.ui.AppAuthConfig;
import app.ui.ApiModule;
import app.ui.AuthError;
import app.ui.AuthHeaders;
import app.ui.BaseFragment;
import app.ui.BlaanApplication;
import retrofit2.Converter;
import app.ui.CityAdapter;
import app.ui.DataManager;
import app.ui.DeviceInfoRequest;
import app.ui.DeviceUtils;
import app.ui.ErrorResponse;
import retrofit2.HttpException;
import rx.schedulers.Schedulers;
import app.ui.Logger;
import app.ui.MainThreadScheduler;
import app.ui.MessageDialog;
import app.ui.SecureConfigLoader;
import app.ui.DigitsSession;
import rx.subscriptions.CompositeSubscription;
import app.ui.TwitterAccountRequest;
import app.ui.UserProfile;
import app.ui.VerificationCallback;
import app.ui.VerificationRequest;
import app.ui.VideoOnBoardingActivity;

/**
 * Sign-up fragment whose form fields are bound by ButterKnife in onCreateView, so none of the
 * bound views may be used before that call.
 */
public class SignUp extends BaseFragment {
    /**
     * Operator choice; its zero-based position plus one is sent as the operator number, so the
     * first entry of R.array.operator is sent as 1.
     */
    @BindView(R.id.inputSelect)
    Spinner opperateur;
    /**
     * Phone number as typed; it is validated with DeviceUtils.isValidPhoneNumber before any
     * request is sent.
     */
    @BindView(R.id.number)
    TextView phone;
    @BindView(R.id.btnRegister)
    Button signinBtn;
    /**
     * City choice, filled by loadCities with City items; when it yields no item the code falls
     * back to city id 1.
     */
    @BindView(R.id.inputCity)
    Spinner cityList;
    @BindView(R.id.inpuName)
    TextView nameInput;
    /**
     * Terms acceptance box; handleSignUp and verifyPhone both refuse to go on while it is
     * unchecked, and the OK button of the terms dialog ticks it.
     */
    @BindView(R.id.chkCgu)
    CheckBox chkCgu;
    @BindView(R.id.termsofuse)
    TextView termsOfAgreement;
    @BindView(R.id.inputBirth)
    TextView DateNaissance;
    /**
     * Tappable row that opens the birth date picker.
     */
    @BindView(R.id.DobHolder)
    LinearLayout dobholder;
    @BindView(R.id.dobDay)
    Spinner dobDay;
    @BindView(R.id.dobMonth)
    Spinner dobMonth;
    @BindView(R.id.dobYear)
    Spinner dobYear;
    /**
     * Shows the picked birth date as day-month-year; handleSignUp treats the date as missing while
     * this text has no dash.
     */
    @BindView(R.id.dobInput)
    TextView dobInput;
    /**
     * Looked up by id in onCreateView rather than bound by ButterKnife; read when building each
     * Account to pick "h" or "f".
     */
    private RadioGroup genderGroup;
    View rootView;
    SharedPreferences prefs;
    /**
     * Holds the registration and phone-check requests so onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions;
    /**
     * Passed to Digits by startDigitsLogin, which assigns a new callback here just before it
     * starts the verification.
     */
    private VerificationCallback verificationCallback;
    /**
     * Source of the REFER value sent with each account; onCreateView creates it and
     * startDigitsLogin creates it again with the same key and file.
     */
    SecureConfigLoader secureStore;
    /**
     * Sent by startDigitsLogin and verifyPhone as the birth date. It stays "1970-01-01" until the date picker
     * overwrites it in year-month-day order.
     */
    String dateOfBirth = "1970-01-01";
    /**
     * Shared by onCreateView, verifyPhone and startDigitsLogin, each of which overwrites it from
     * the city spinner before building an Account.
     */
    int cityId = 0;
    /**
     * Flips on every tap of the terms link, so the terms dialog opens only on every second tap:
     * first tap shows it and sets false, the next tap only sets it back to true.
     */
    Boolean termsShown = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Preferences under the package name hold the language ("FR" when unset), the stored phone
        // number and the sign-in flags written by registerAccount.
        prefs = this.getActivity().getSharedPreferences(
                getString(R.string.package_name), Context.MODE_PRIVATE);
        secureStore = new SecureConfigLoader(getContext(), "9942aef888cf18b7d795ab0057af011c2adbd4e62282ff6092a9735d0d15346bbef82314da796c070ff51f8ea96258078ecf77ca9402054c91c2641915ab20bfdd7d", "random.xml");
        // The locale is set before inflating so the layout's strings come out in the stored
        // language.
        DeviceUtils.setLocale(getContext(), prefs.getString("lang", "FR"));
        rootView = inflater.inflate(R.layout.activity_signup, container,false);
        ButterKnife.bind(this, rootView);

        // Operator labels come from the string array resource, shown with the app's spinner layout
        // and the platform dropdown row.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this.getContext(), R.array.operator,
                R.layout.spinner);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        opperateur.setAdapter(adapter);
        // Bind gender radio buttons
        genderGroup = (RadioGroup) rootView.findViewById(R.id.radioGender);
        subscriptions = new CompositeSubscription();
        // One tinted copy of the operator spinner's background is shared by all five spinners;
        // taking it through the constant state means the color filter lands on the new drawable,
        // not on the spinner's original one.
        Drawable background = opperateur.getBackground();
        Drawable newbackground = background.getConstantState().newDrawable();
        newbackground.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        // Tint the spinner backgrounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            opperateur.setBackground(newbackground);
            cityList.setBackground(newbackground);
            dobDay.setBackground(newbackground);
            dobMonth.setBackground(newbackground);
            dobYear.setBackground(newbackground);
        } else {
            opperateur.setBackgroundDrawable(newbackground);
            cityList.setBackgroundDrawable(newbackground);
            dobDay.setBackgroundDrawable(newbackground);
            dobMonth.setBackgroundDrawable(newbackground);
            dobYear.setBackgroundDrawable(newbackground);
        }
        final String osVersion = android.os.Build.VERSION.RELEASE;
        final String device_unique_id = DeviceUtils.getWlanMacAddress();
        final String device_name = DeviceUtils.getDeviceName();
        final String phone_number = phone.getText().toString();
        // getItemAtPosition gives null when the spinner has no adapter or no selection, and the
        // city id then falls back to 1.
        City city = (City) cityList.getItemAtPosition(cityList.getSelectedItemPosition());
        if (city != null) {
            cityId = city.getCityId();
        } else {
            cityId = 1;
        }

        String gender;
        // An unchecked group returns no id, so the default branch sends "h" just like an explicit
        // male choice.
        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.male:
                gender = "h";
                break;
            case R.id.female:
                gender = "f";
                break;
            default:
                gender = "h";
                break;
        }
        final String name = nameInput.getText().toString();
    // Built from the form as it stands while the view is created, with an empty birth date; the
    // phone number is replaced later in onSuccess with the verified one.
    final Account account = new Account(phone_number, FirebaseInstanceId.getInstance().getToken(), cityId, "",
                opperateur.getSelectedItemPosition()+1, gender, secureStore.getString("REFER", null), osVersion, "92", device_unique_id, device_name,
                name, prefs.getString("lang", "FR"));
        final TwitterAccountRequest regRequest = new TwitterAccountRequest();
        regRequest.setAccount(account);
        // Non-cancelable progress dialog that onSuccess shows and that registerAccount or the
        // failure branch later cancels.
        MessageDialog.Builder builder = new MessageDialog.Builder(getContext());
        LayoutInflater activityInflater = getActivity().getLayoutInflater();
        View dialogView = activityInflater.inflate(R.layout.alert_dialog_progress, null);
        TextView text = (TextView) dialogView.findViewById(R.id.message);
        text.setText(getResources().getString(R.string.verifyingnumber));
        builder.setCancelable(false);
        builder.setView(dialogView);
        final MessageDialog loadingDialog = builder.create();

        // Callback built from the onCreateView request; startDigitsLogin replaces this field with
        // its own callback before calling Digits.authenticate.
        verificationCallback = new VerificationCallback() {
            @Override
            public void onSuccess(final DigitsSession session, final String phone) {

                //Now show the loading progress dialog
                if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                    loadingDialog.show();
                }

                // The number confirmed by Digits overrides whatever the Account held from the
                // phone field.
                regRequest.getAccount().setPhoneNumber(phone);
                // Auth headers are built from the Twitter app config and the session token, then
                // copied into a plain map so the two needed headers can be read by name.
                final AppAuthConfig authConfig = TwitterCore.getInstance().getAuthConfig();
                final AccessToken accessToken = session.getAccessToken();
                final AuthHeaders authHeaders = new AuthHeaders(authConfig, accessToken);
                final Set<Map.Entry<String, String>> headerEntries = authHeaders.getHeaders().entrySet();
                Map<String, String> headersMap = new HashMap<String,String>();

                for (Map.Entry<String, String> entry : headerEntries)
                {
                    headersMap.put(entry.getKey(), entry.getValue());
                }

                // The Digits headers are only copied into the request when the session succeeded
                // and its token has not expired. Otherwise no registration request is sent and the
                // loading dialog is closed.
                if (session.isSuccessful() && !session.getAccessToken().isExpired()) {

                    // These two header values are what the registration request carries to the
                    // server in place of a password.
                    regRequest.setAuthServiceProvider(headersMap.get("X-Auth-Service-Provider"));
                    regRequest.setVerifyCredentials(headersMap.get("X-Verify-Credentials-Authorization"));
                    session.getAccessToken();

                    registerAccount(regRequest, loadingDialog);

                } else {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onError(AuthError error) {
                // wrong phone or number, handle error
                MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
                alert.setTitle(SignUp.this.getContext().getResources().getString(R.string.error_login));
                alert.setMessage(SignUp.this.getContext().getResources().getString(R.string.phone_invalid));
                alert.setIconId(android.R.drawable.ic_dialog_alert);
                if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                    alert.show();
                }
            }


        };
        dobholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Holo spinner-style picker; months are zero-based in DatePickerDialog, so the
                // starting arguments 1970, 1, 1 open it at 1 February 1970.
                DatePickerDialog datePickerDialog = new DatePickerDialog(SignUp.this.getActivity(), android.R.style.Theme_Holo_Dialog
                        ,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        String paddedMonth;
                        // monthOfYear is zero-based, hence the +1, and the month is zero-padded
                        // but the day is not. For year 1995, monthOfYear 2, day 7 the field shows
                        // "7-03-1995" and dateOfBirth becomes "1995-03-7".
                        int month = monthOfYear+1;
                        if(month<10){
                            paddedMonth = "0"+month;
                        }else{
                            paddedMonth = ""+month;
                        }
                        SignUp.this.dobInput.setText(dayOfMonth + "-" + paddedMonth + "-" + year);
                        SignUp.this.dateOfBirth = year + "-" + paddedMonth + "-" + dayOfMonth;

                    }
                }, 1970, 1, 1);

                datePickerDialog.getDatePicker().setSpinnersShown(true);
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                // Latest pickable date is now minus 4 × 365 days, that is 126,144,000,000 ms; the
                // 4L makes the product long, since it would overflow int (max 2,147,483,647).
                datePickerDialog.getDatePicker().setMaxDate((new Date()).getTime() - 4L * 365 * 24 * 60 * 60 * 1000);
                datePickerDialog.show();
            }
        });

        termsOfAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 if (termsShown) {
                     // The terms are shown in a full-screen dialog.
                     MessageDialog.Builder agreement = new MessageDialog.Builder(SignUp.this.getContext(),android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                     BufferedReader reader = null;
                     StringBuilder builder = new StringBuilder();
                     try {
                         AssetManager mgr = SignUp.this.getResources().getAssets();
                         // open the terms text from the assets folder
                         InputStream is = mgr.open("\u2001\t ");

                         // The terms text is read as UTF-8 through the reader built on the next
                         // lines from the same stream.
                         new InputStreamReader(is, "UTF-8");
                         try {
                             reader = new BufferedReader(new InputStreamReader(is));
                             // read the content line by line into the string builder
                             String line = null;
                             // Lines are appended with no separator, so "a" and "b" on two lines
                             // become "ab"; the text is rendered as HTML, where markup rather than
                             // line breaks sets the layout.
                             while ((line = reader.readLine()) != null) {
                                 builder.append(line);
                             }
                         } catch (IOException e) {
                             e.printStackTrace();
                         } finally {
                             // The reader is closed in finally so the asset stream is released
                             // even when reading fails.
                             if (reader != null) {
                                 try {
                                     reader.close();
                                 } catch (IOException e) {
                                     e.printStackTrace();
                                 }
                             }
                         }

                         //set content in alert box and show on screen
                         agreement.setMessage(Html.fromHtml(builder.toString()));
                         agreement.setCancelable(false);
                         // Pressing OK is what ticks the terms box; the dialog cannot be dismissed
                         // any other way since it is not cancelable.
                         agreement.setPositiveButton(SignUp.this.getResources().getText(R.string.button_OK), new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                                 SignUp.this.chkCgu.setChecked(true);
                             }
                         });
                     } catch (IOException e) {
                         e.printStackTrace();

                     }

                     if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                         agreement.show();
                     }
                     termsShown = false;

                      }else{
                         termsShown = true;
                     }
            }

        });

        // Cities are loaded last, after all listeners are in place.
        loadCities();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels pending registration and phone-check requests so their callbacks
        // do not touch this fragment after it is destroyed.
        this.subscriptions.unsubscribe();
        super.onDestroy();
    }

    @OnClick(R.id.btnRegister)
    public void handleSignUp(View view) {
        // "2" selects the Digits flow; any other value, including the default "1" when the key is
        // missing, selects verifyPhone.
        String authMethod = new SecureConfigLoader(getContext(), "9942aef888cf18b7d795ab0057af011c2adbd4e62282ff6092a9735d0d15346bbef82314da796c070ff51f8ea96258078ecf77ca9402054c91c2641915ab20bfdd7d", "random.xml").getString("AuthMethodEnum", "1");
        // Checks run in a fixed order and only the first failing one shows its alert: phone, then
        // birth date, then terms, then name.
        if(!DeviceUtils.isValidPhoneNumber(phone.getText().toString())){
            MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
            alert.setTitle(SignUp.this.getContext().getResources().getString(R.string.error_login));
            alert.setMessage(SignUp.this.getContext().getResources().getString(R.string.phone_invalid));
            alert.setIconId(android.R.drawable.ic_dialog_alert);
            if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                alert.show();
            }
        }else if(!dobInput.getText().toString().contains("-")){
            MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
            alert.setMessage(Html.fromHtml(SignUp.this.getContext().getResources().getString(R.string.doberror)));
            if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                alert.show();
            }

        }else if (!chkCgu.isChecked()) {
            MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
            alert.setTitle(this.getActivity().getResources().getString(R.string.chkcgu));
            alert.setMessage(this.getActivity().getResources().getString(R.string.cgu_message));
            alert.setIconId(android.R.drawable.ic_dialog_alert);
            if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                alert.show();
            }
        } else if (nameInput.getText().toString().length() == 0) {
            MessageDialog alert = new MessageDialog.Builder(getContext()).create();
            alert.setTitle(this.getActivity().getResources().getString(R.string.chkcgu));
            alert.setMessage(this.getActivity().getResources().getString(R.string.name_error));
            if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                alert.show();
            }
        } else if(authMethod.equalsIgnoreCase("2")) {
            startDigitsLogin();
        }else{
            verifyPhone(view);
        }
    }

    /**
     * Sends the Digits-backed registration on an IO thread and handles the reply on the main
     * thread; progressDialog is cancelled on both error and success.
     */
    private void registerAccount(final TwitterAccountRequest regRequest, final MessageDialog progressDialog) {
        // The subscription is added to the shared composite so onDestroy can cancel it.
        this.subscriptions.add(new BlaanApplication().getComponent().getApiService().registTwitter(regRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.cancel();
                        try {
                            // HTTP errors carry a JSON body the server sent; any other failure is
                            // logged to Crashlytics and shown as a generic error.
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                httpException.response();
                                // Retrofit's converter for ErrorResponse turns the raw error body
                                // into an object whose message field is looked up below.
                                Converter errorConverter = ApiModule.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                try {
                                    ErrorResponse errorResponse;
                                    errorResponse = (ErrorResponse) errorConverter.convert(httpException.response().errorBody());
                                    DataManager dataManager = new DataManager();

                                    // The server message is matched against locally stored Errors;
                                    // the French text of the first match is shown, and no match
                                    // gives the generic error alert.
                                    List<Errors> errorsList = dataManager.getParser().findByMessage(errorResponse.message);
                                    if (errorsList != null && errorsList.size() > 0) {
                                        MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
                                        alert.setMessage(dataManager.getParser().findByMessage(errorResponse.message).get(0).getFrench());
                                        alert.setIconId(android.R.drawable.ic_dialog_alert);

                                        if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                                            alert.show();
                                        }
                                    } else {
                                        MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
                                        alert.setTitle(SignUp.this.getActivity().getResources().getString(R.string.errorHasoccured));
                                        alert.setMessage(SignUp.this.getActivity().getResources().getString(R.string.errorHasoccured));
                                        alert.setIconId(android.R.drawable.ic_dialog_alert);
                                        if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                                            alert.show();
                                        }
                                    }


                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }


                            } else {
                                Crashlytics.logException(e);
                                MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
                                alert.setTitle(SignUp.this.getActivity().getResources().getString(R.string.errorHasoccured));
                                alert.setMessage(SignUp.this.getActivity().getResources().getString(R.string.errorHasoccured));
                                alert.setIconId(android.R.drawable.ic_dialog_alert);
                                if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                                    alert.show();
                                }
                            }

                        } catch (Exception error) {

                        }
                    }

                    @Override
                    public void onNext(final Object response) {

                        // The registration reply is read as a UserProfile.
                        onProfileLoaded((UserProfile) response);
                    }

                    public void onProfileLoaded(UserProfile profile) {
                        // dismiss loading dialog
                        progressDialog.cancel();

                        final SecureConfigLoader secureStore = new SecureConfigLoader(SignUp.this.getContext(), "9942aef888cf18b7d795ab0057af011c2adbd4e62282ff6092a9735d0d15346bbef82314da796c070ff51f8ea96258078ecf77ca9402054c91c2641915ab20bfdd7d", "random.xml");
                        // The server's session key is saved first, before the account is stored
                        // and the sign-in flag is set.
                        Crypo.saveSession(profile.getSessionKey(),BlaanApplication.getAppContext());
                        final SharedPreferences preferences = SignUp.this.getActivity().getSharedPreferences(SignUp.this.getString(R.string.package_name), Context.MODE_PRIVATE);
                        final String phoneNumber = regRequest.getAccount().getPhoneNumber();
                        // The phone number saved is the one Digits verified, written into the
                        // request in onSuccess.
                        preferences.edit().putString("PhoneNumber", phoneNumber).apply();
                        final DataManager dataManager = new DataManager();
                        // Delete all accounts
                        dataManager.getAccountDao().clear();
                        // Save account
                        Account account = new Account(profile, secureStore.getString("REFER", null));
                        // Keeps only the date part of an ISO date-time: "1995-03-07T00:00:00"
                        // becomes "1995-03-07".
                        account.setDOB(account.getDOB().toString().split("T")[0]);
                        dataManager.getAccountDao().save(account);
                        // Tag crash reports with the user
                        Crashlytics.setUserIdentifier(profile.getAccountId());
                        Crashlytics.setUserName(profile.getName());
                        // Account is now signed in
                        preferences.edit().putBoolean("isSignedIn", true).apply();
                        preferences.edit().putBoolean("shouldWelcom", true).apply();
                        // NEW_TASK with CLEAR_TASK starts onboarding as a fresh task, so Back
                        // cannot return to this sign-up screen.
                        Intent intent = new Intent(SignUp.this.getContext(), VideoOnBoardingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The profile's score is handed to onboarding as the "score" extra.
                        intent.putExtra("score", account.getScore());
                        SignUp.this.startActivity(intent);
                    }
                }));
    }


    /**
     * Server-side path: builds the Account with the picked birth date, asks the server whether the
     * number may sign up, and on success passes the Account on to SMSUpActivity for the SMS step.
     */
    public void verifyPhone(View view) {
        // With no network a toast is shown and nothing else happens, before any dialog or request.
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), "No internet Connection", Toast.LENGTH_LONG).show();
            return;
        }

        final String osVersion = android.os.Build.VERSION.RELEASE;
        String device_unique_id;
        // From API 23 the address comes from getWlanMacAddress; earlier versions read it through
        // the Wi-Fi service with getWifiMacAddress.
        if (Build.VERSION.SDK_INT >= 23) {
            device_unique_id = DeviceUtils.getWlanMacAddress();
        } else {
            device_unique_id = DeviceUtils.getWifiMacAddress(getContext());
        }
        final String device_name = DeviceUtils.getDeviceName();
        final String phone_number = phone.getText().toString();
        // An invalid number returns silently here; handleSignUp has already shown the alert for
        // that case.
        if (!DeviceUtils.isValidPhoneNumber(phone_number)) {
            return;
        }
        City city = (City) cityList.getItemAtPosition(cityList.getSelectedItemPosition());
        if (city != null) {
            cityId = city.getCityId();
        } else {
            cityId = 1;
        }
        String gender;
        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.male:
                gender = "h";
                break;
            case R.id.female:
                gender = "f";
                break;
            default:
                gender = "h";
                break;
        }
        final String name = nameInput.getText().toString();
        // Create a new registration object
        final Account account = new Account(phone_number, FirebaseInstanceId.getInstance().getToken(), cityId, dateOfBirth,
                opperateur.getSelectedItemPosition()+1, gender, secureStore.getString("REFER", null), osVersion, "92", device_unique_id, device_name,
                name, prefs.getString("lang", "FR"));

        // Create a new device object
        final DeviceInfoRequest device = new DeviceInfoRequest();
        // Store the unique deviveid
        device.setWlanMacAddress(device_unique_id);
        // Store the device name
        device.setDeviceName(DeviceUtils.getDeviceName());

        // Check
        if (!chkCgu.isChecked()) {
            MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
            alert.setTitle(this.getActivity().getResources().getString(R.string.chkcgu));
            alert.setMessage(this.getActivity().getResources().getString(R.string.cgu_message));
            alert.setIconId(android.R.drawable.ic_dialog_alert);
            if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                alert.show();
            }
        } else {
            MessageDialog.Builder builder = new MessageDialog.Builder(getContext());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_dialog_progress, null);
            TextView text = (TextView) dialogView.findViewById(R.id.message);
            text.setText(getResources().getString(R.string.verifyingnumber));
            builder.setCancelable(false);
            builder.setView(dialogView);
            final MessageDialog loadingDialog = builder.create();
            if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                loadingDialog.show();
            }

            // Now make a call to the server
            this.subscriptions.add(new BlaanApplication().getComponent().getApiService().checkPhoneSingUp(phone_number, device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.cancel();
                            try {
                                // The error and its cause are logged before the user is told.
                                Logger.log(e, e.getCause()+ "<%s>", e);
                                if (e instanceof HttpException) {
                                    HttpException httpException = (HttpException) e;
                                    httpException.response();
                                    Converter errorConverter = ApiModule.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                    try {
                                        ErrorResponse errorResponse;
                                        errorResponse = (ErrorResponse) errorConverter.convert(httpException.response().errorBody());
                                        DataManager dataManager = new DataManager();
                                        // When no stored Errors entry matches, no alert is shown
                                        // for an HTTP error; only the progress dialog closes.
                                        if (dataManager.getParser().findByMessage(errorResponse.message).size() > 0) {
                                            MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
                                            alert.setMessage(dataManager.getParser().findByMessage(errorResponse.message).get(0).getFrench());
                                            alert.setIconId(android.R.drawable.ic_dialog_alert);
                                            if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                                                alert.show();
                                            }
                                        }
                                    } catch (IOException e2) {
                                        e2.printStackTrace();
                                    }

                                } else {

                                    MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
                                    alert.setTitle(SignUp.this.getActivity().getResources().getString(R.string.errorHasoccured));
                                    alert.setMessage(SignUp.this.getActivity().getResources().getString(R.string.errorHasoccured));
                                    alert.setIconId(android.R.drawable.ic_dialog_alert);
                                    if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                                        alert.show();
                                    }

                                }

                            } catch (Exception error) {

                            }
                        }

                        @Override
                        public void onNext(final Object response) {
                            // A successful check emits no useful value; the item is only cast to
                            // Void.
                            onPhoneChecked((Void) response);
                        }

                        public void onPhoneChecked(Void response) {
                            loadingDialog.cancel();
                            Intent intent = new Intent(SignUp.this.getContext(), SMSUpActivity.class);
                            final Bundle bundle = new Bundle();
                            // The Account is put in a Bundle under "account", and that Bundle
                            // under the "bundle" extra, so SMSUpActivity must read both keys in
                            // that order.
                            bundle.putParcelable("account", account);
                            intent.putExtra("bundle", bundle);
                            SignUp.this.startActivity(intent);
                        }
                    }));

        }
    }
    // Digits Auth
    public void startDigitsLogin() {
        // Any earlier Digits session is cleared so this verification starts from scratch.
        resetDigits();
        final String osVersion = android.os.Build.VERSION.RELEASE;
        final String device_unique_id = DeviceUtils.getWlanMacAddress();
        final String device_name = DeviceUtils.getDeviceName();
        String phone_number = phone.getText().toString();
        // An invalid number returns without any alert; handleSignUp has already shown one for that
        // case.
        if (!DeviceUtils.isValidPhoneNumber(phone_number)) {
            return;
        }
        City city = (City) cityList.getItemAtPosition(cityList.getSelectedItemPosition());
        if (city != null) {
            cityId = city.getCityId();
        } else {
            cityId = 1;
        }

        String gender;
        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.male:
                gender = "h";
                break;
            case R.id.female:
                gender = "f";
                break;
            default:
                gender = "h";
                break;
        }

        String s = "1970-01-01";
        String dobSplit[] = s.split("-");
        final String name = nameInput.getText().toString();
        try{
            Arrays.fill(dobSplit, 0, dobSplit.length, null);
            s = dobInput.getText().toString();
            dobSplit = s.split("-");
        }catch (Exception ex){
            Crashlytics.logException(ex);
        }
        // The store is opened again with the same key and file, replacing the instance created in
        // onCreateView.
        secureStore = new SecureConfigLoader(getContext(), "9942aef888cf18b7d795ab0057af011c2adbd4e62282ff6092a9735d0d15346bbef82314da796c070ff51f8ea96258078ecf77ca9402054c91c2641915ab20bfdd7d", "random.xml");
        String dateString = dobSplit[2]+"-"+dobSplit[1]+"-"+dobSplit[0];
        // The birth date sent here is the dateOfBirth field set by the picker, in year-month-day
        // order.
        final Account account = new Account(phone_number, FirebaseInstanceId.getInstance().getToken(), cityId, dateOfBirth,
                opperateur.getSelectedItemPosition()+1, gender, secureStore.getString("REFER", null), osVersion, "92",
                device_unique_id, device_name, name, prefs.getString("lang", "FR"));
        final TwitterAccountRequest regRequest = new TwitterAccountRequest();
        regRequest.setAccount(account);
        MessageDialog.Builder builder = new MessageDialog.Builder(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_dialog_progress, null);
        TextView text = (TextView) dialogView.findViewById(R.id.message);
        text.setText(getResources().getString(R.string.verifyingnumber));
        builder.setCancelable(false);
        builder.setView(dialogView);
        final MessageDialog loadingDialog = builder.create();
        // Replaces the callback built in onCreateView; this one is the one Digits calls, since it
        // is passed to the request below.
        verificationCallback = new VerificationCallback() {
            @Override
            public void onSuccess(final DigitsSession session, final String phone) {

               //Now show the loading progress dialog
                final Activity activity = (Activity) SignUp.this.getContext();
                // The context is checked for null here as well as for finishing, since the
                // fragment may be detached by the time Digits calls back.
                if (activity != null && !activity.isFinishing()) {
                    loadingDialog.show();
                }

                regRequest.getAccount().setPhoneNumber(phone);
                final AppAuthConfig authConfig = TwitterCore.getInstance().getAuthConfig();
                final AccessToken accessToken = session.getAccessToken();
                final AuthHeaders authHeaders = new AuthHeaders(authConfig, accessToken);
                final Set<Map.Entry<String, String>> headerEntries = authHeaders.getHeaders().entrySet();
                Map<String, String> headersMap = new HashMap<String,String>();

                for (Map.Entry<String, String> entry : headerEntries)
                {
                    headersMap.put(entry.getKey(), entry.getValue());
                }

                // As in onCreateView, registration is sent only for a successful, unexpired
                // session, otherwise the dialog is just closed.
                if (session.isSuccessful() && !session.getAccessToken().isExpired()) {

                    regRequest.setAuthServiceProvider(headersMap.get("X-Auth-Service-Provider"));
                    regRequest.setVerifyCredentials(headersMap.get("X-Verify-Credentials-Authorization"));
                    session.getAccessToken();
                    registerAccount(regRequest, loadingDialog);
                } else {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onError(AuthError error) {
                // wrong phone or number, handle error
                MessageDialog alert = new MessageDialog.Builder(SignUp.this.getContext()).create();
                alert.setTitle(SignUp.this.getContext().getResources().getString(R.string.error_login));
                alert.setMessage(SignUp.this.getContext().getResources().getString(R.string.phone_invalid));
                alert.setIconId(android.R.drawable.ic_dialog_alert);
                if (!((Activity) SignUp.this.getContext()).isFinishing()) {
                    alert.show();
                }
            }

        };

        final VerificationRequest.Builder requestBuilder = new VerificationRequest.Builder();
        String prefixedPhone = phone.getText().toString();
        // local 10-digit numbers get the +212 prefix in place of the leading digit
        if (phone_number.length() == 10) {
            prefixedPhone = "+212" + prefixedPhone.substring(1);
            requestBuilder.setPhoneNumber(prefixedPhone);
        }else{
            requestBuilder.setPhoneNumber(prefixedPhone);
        }

        requestBuilder
                .setAuthCallback(verificationCallback);
        // start the verification with the Digits platform
        final VerificationRequest verificationRequest = requestBuilder
                .build();
        // Digits runs the verification and reports back through verificationCallback.
        Digits.authenticate(verificationRequest);

    }
    /**
     * Static, so it can clear the Digits session without a fragment instance.
     */
    public static void resetDigits() {
        Digits.logout();
    }

    /**
     * Fills the city spinner from the local city table; when offline it returns before setting any
     * adapter, and the city then falls back to id 1 wherever it is read.
     */
    private void loadCities() {
        if(!DeviceUtils.isNetworkConnected(getContext())){return;}
        List<City> cityList;
        DataManager dataManager = new DataManager();
        cityList = dataManager.getCityDao().getAll();
        // CityAdapter shows each City in spinner_item's textList view; the spinner hands back the
        // City objects that the sign-up code casts.
        CityAdapter cityAdapter = new CityAdapter(this.getActivity(),R.layout.spinner_item,R.id.textList,cityList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.cityList.setAdapter(cityAdapter);
    }
}
