/*
 * Shows and edits the user's profile: name, birth date, mobile network, city, gender and two
 * notification switches, filled from the locally stored account. onCreateView loads the account
 * before setupCitySpinner, which reads it. It runs setupViews before populateFields, so the
 * network spinner already has its adapter and the switch listeners are attached when values are
 * set. edit() sends the form to the API on an I/O thread. On success it replaces the stored
 * account and refreshes the name and badge shown in the activity's tab bar. The pending request is
 * held in a CompositeSubscription that onDestroyView unsubscribes. Birth dates are shown
 * day-month-year and sent as year-month-day.
 */
package com.lannonix.blaan2.ui.fragments.profil;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.City;
import com.lannonix.blaan2.model.entity.Errors;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Date;
import java.util.List;

import app.ui.ApiModule;
import app.ui.Analytics;
import app.ui.BaseFragment;
import app.ui.BlaanApplication;
import app.ui.CityAdapter;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.ErrorResponse;
import app.ui.FilterBar;
import rx.schedulers.Schedulers;
import app.ui.MainThreadScheduler;
import app.ui.ResourceUtils;
import app.ui.UserProfile;

import retrofit2.Converter;
import retrofit2.HttpException;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class Profil extends BaseFragment {

    @BindView(R.id.name) TextView name;
    @BindView(R.id.dob_input) TextView dobInput;
    @BindView(R.id.name_edit) EditText nameEdit;
    @BindView(R.id.dob_day) Spinner dobDay;
    @BindView(R.id.dob_month) Spinner dobMonth;
    @BindView(R.id.dob_year) Spinner dobYear;
    @BindView(R.id.operateur) Spinner opperateur;
    @BindView(R.id.city_list) Spinner cityList;
    @BindView(R.id.radio_sex_group) RadioGroup radioSexGroup;
    @BindView(R.id.switchnotif) Switch notifSwitch;
    @BindView(R.id.switchcall) Switch callSwitch;

    private CompositeSubscription subscriptions;

    ArrayAdapter<CharSequence> opperateurAdapter;
    Account account;

    SharedPreferences prefs;
    View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Same preferences file and "lang" fallback as the home screen. The locale is set before
        // inflating so the form's labels use it.
        prefs = getActivity().getSharedPreferences(getString(R.string.shared_preferences), Context.MODE_PRIVATE);
        DeviceUtils.setLocale( getContext(),prefs.getString("lang", "FR"));

        rootView = inflater.inflate(R.layout.fragment_profil, container, false);
        ButterKnife.bind(this, rootView);

        // The account must be loaded here, before setupCitySpinner, because that method reads this
        // field to preselect the city.
        account = new DataManager().getAccountManager().getAccount();

        // Created before any request can start, since edit() adds to it and onDestroyView
        // unsubscribes it.
        subscriptions = new CompositeSubscription();

        setupCitySpinner();
        setupViews();

        if (account != null) {
            populateFields(account);
        }

        // Givin the user his badge
        FilterBar authFilter = (FilterBar) getActivity().findViewById(R.id.authFilter);
        // The badge image sits in the first tab of the activity's FilterBar, outside this
        // fragment's own layout.
        View view = authFilter.getTabView(0);
        ImageView badge = (ImageView) view.findViewById(R.id.badge);

        if (account != null && account.getBadge() != null && account.getBadge().equalsIgnoreCase("superblanneur")) {
            badge.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.badge_super_blanneur));
        }else {
            badge.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.blanneur_badge));
        }

        DeviceUtils.recordEvent(getContext(), getString(R.string.event_profil_screen), "");

        Analytics.trackScreen();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Ends a save still pending, so its answer does not reach the screen once it is gone.
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Also attaches the switch listeners. populateFields runs afterwards, so its setChecked calls
     * go through these listeners and write the same values back to preferences.
     */
    private void setupViews() {

        opperateurAdapter = ArrayAdapter.createFromResource(getContext(), R.array.networks, R.layout.spinner_items);

        opperateurAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        opperateur.setAdapter(opperateurAdapter);

        dobInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picking a date only fills dobInput. The date reaches the account only when
                // edit() is pressed.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),android.R.style.Theme_Holo_Dialog,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months count from 0, so 1 is added. Only the month is
                                // zero-padded: 5 March 1990 arrives as (1990, 2, 5) and becomes
                                // "5-03-1990".
                                int month = monthOfYear + 1;
                                String formattedMonth = (month < 10 ? "0"+month : month+"");

                                // The dash-separated day-month-year text is what edit() splits on
                                // "-" and reverses.
                                dobInput.setText(dayOfMonth + "-" + formattedMonth + "-" + year);

                            }
                        }, 1970, 1, 1);
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() - 1589948416);

                datePickerDialog.show();


            }
        });

        notifSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same "notificationUpdates" key is read back in populateFields.
                prefs.edit().putBoolean("notificationUpdates", isChecked).apply();
            }
        });

        callSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read back in populateFields under the same key. Both switches default to on
                // there when nothing was saved.
                prefs.edit().putBoolean("callUpdates", isChecked).apply();
            }
        });
    }

    /**
     * Runs only with a non-null account. It needs the adapters and listeners that setupViews
     * installs.
     */
    private void populateFields(Account account) {

        name.setText(account.getName());
        nameEdit.setText(account.getName());
        notifSwitch.setChecked(prefs.getBoolean("notificationUpdates", true));
        callSwitch.setChecked(prefs.getBoolean("callUpdates", true));

        // Network ids count from 1 and spinner positions from 0, so id 1 selects the first entry.
        // edit() adds the 1 back.
        opperateur.setSelection(account.getNetWorkId() - 1);

        RadioGroup rg = (RadioGroup)rootView.findViewById(R.id.radio_sex_group);

        // Only "f", in either case, selects woman. Any other value selects man.
        if (account.getSexe().equalsIgnoreCase("f"))
            rg.check(R.id.radio_woman);
        else
            rg.check(R.id.radio_man);

        // Givin the user his badge
        FilterBar authFilter = (FilterBar) getActivity().findViewById(R.id.authFilter);
        View view = authFilter.getTabView(0);
        // This badge is the one inside the profile layout, separate from the tab badge set in
        // onCreateView.
        ImageView badge = (ImageView) rootView.findViewById(R.id.profile_badge);

        if (account.getBadge() != null && account.getBadge().equalsIgnoreCase("superblanneur")) {
            badge.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.badge_super_blanneur));
        }else {
            badge.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.blanneur_badge));
        }

        try {
            // The stored date is year-month-day and is shown reversed. "1990-03-05" becomes
            // "05-03-1990".
            String[] dob = account.getDOB().toString().split("-");
            String dateOfBirth = dob[2] + "-" + dob[1] + "-" + dob[0];

            dobInput.setText(dateOfBirth);
        } catch (Exception e) {
            // A date that can't be split into three parts, or any other failure here, is only
            // logged. dobInput then keeps whatever it showed before.
            Crashlytics.logException(e);
        }

    }

    /**
     * The loading dialog can't be cancelled by the user; only the result callbacks, or a missing
     * birth date, close it.
     */
    @OnClick(R.id.edit)
    public void edit() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.loading_box, null);

        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.save_loading));

        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        final AlertDialog loadingDialog = dialogBuilder.create();

        loadingDialog.show();

        // When setupCitySpinner returned early offline, the spinner has no adapter and this is
        // null, so the account is sent with city id 0.
        City city = (City) cityList.getItemAtPosition(cityList.getSelectedItemPosition());

        int cityId = 0;

        if (city != null) {
            cityId = city.getCityId();
        }

        // Turns the displayed dd-mm-yyyy back into yyyy-mm-dd. Text without three "-" parts, such
        // as an empty field, closes the loading dialog and asks for the date instead.
        String[] dob = dobInput.getText().toString().split("-");
        if (dob.length < 3) {
            loadingDialog.cancel();
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setMessage(Html.fromHtml(getResources().getString(R.string.doberror)));
            alertDialog.show();
            return;
        }
        // Turns "05-03-1990" into "1990-03-05".
        String dateOfBirth = dob[2] + "-" + dob[1] + "-" + dob[0];
        // Stays "h" if neither radio button is checked.
        String gender = "h";

        switch (radioSexGroup.getCheckedRadioButtonId()) {
            case R.id.radio_man:
                gender = "h";
                break;
            case R.id.radio_woman:
                gender = "f";
                break;
        }

        // The network id is the spinner position plus 1, matching the minus 1 in populateFields.
        Account account = new Account(
                cityId,
                dateOfBirth,
                (opperateur.getSelectedItemPosition() + 1),
                gender,
                nameEdit.getText().toString());

        // The call runs on an I/O thread and its callbacks run on the main thread. Adding it to
        // subscriptions lets onDestroyView cancel it.
        subscriptions.add(new BlaanApplication()
                .getComponent()
                .getApiService().editAccount(account)
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object profile) {
                            // The subscriber is untyped, so the API's item is cast to UserProfile
                            // here.
                            updateProfile((UserProfile) profile);
                        }

                        @Override
                        public void onCompleted() {
                            // Do nothing
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Every error first closes the loading dialog, because the user cannot
                            // cancel it.
                            loadingDialog.cancel();

                            try {
                                if (error instanceof HttpException) {
                                    HttpException httpException = (HttpException) error;

                                    httpException.response();

                                    // Retrofit's converter turns the HTTP error body into an
                                    // ErrorResponse. Its message is then looked up in the locally
                                    // stored error list.
                                    Converter errorConverter =
                                            ApiModule.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);

                                    try {
                                        ErrorResponse errorBody = (ErrorResponse) errorConverter.convert(httpException.response().errorBody());

                                        DataManager dataManager = new DataManager();

                                        // Only a message found locally shows a dialog, using the
                                        // French text of the first match. Unknown messages and
                                        // unreadable bodies show nothing.
                                        if (dataManager.getErrorsManager().findByMessage(errorBody.message).size() > 0) {
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();

                                            alertDialog.setMessage(((Errors) dataManager.getErrorsManager().findByMessage(errorBody.message).get(0)).getFrench());
                                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                                            alertDialog.show();

                                        }


                                    } catch (IOException exc) {
                                    }

                                } else {

                                    // Errors other than HTTP responses get one generic dialog,
                                    // which uses the network_error string for both title and
                                    // message.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();

                                    alertDialog.setTitle(getActivity().getResources().getString(R.string.network_error));
                                    alertDialog.setMessage(getActivity().getResources().getString(R.string.network_error));
                                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                                    alertDialog.show();
                                }
                            } catch (Exception e) {

                            }

                        }

                        // Called from onNext with the server's profile. It replaces the stored
                        // account, confirms the save, and refreshes the tab bar.
                        public void updateProfile(final UserProfile profile) {
                            loadingDialog.cancel();

                            DataManager dataManager = new DataManager();

                            // Clearing before saving leaves the manager with just the new account.
                            dataManager.getAccountManager().clear();

                            Account account = new Account(profile);
                            String accountDoB = account.getDOB().toString();

                            // Keeps only the date before "T". "1990-03-05T00:00:00" becomes
                            // "1990-03-05", the year-month-day form that populateFields reverses
                            // for display.
                            accountDoB = accountDoB.split("T")[0];

                            account.setDOB(accountDoB);

                            dataManager.getAccountManager().save(account);

                            final AlertDialog savedAlertDialog = new AlertDialog.Builder(getContext()).create();

                            savedAlertDialog.setIcon(R.drawable.save_icon_green);
                            savedAlertDialog.setMessage(getActivity().getResources().getString(R.string.txt_success_updating_profile));
                            savedAlertDialog.show();

                            // The success dialog closes itself after 1000 ms.
                            final Handler handler = new Handler();
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (savedAlertDialog.isShowing()) {
                                        savedAlertDialog.cancel();
                                    }
                                }
                            };

                            // If the user dismisses the dialog first, the pending auto-close is
                            // removed.
                            savedAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    handler.removeCallbacks(runnable);
                                }
                            });

                            handler.postDelayed(runnable, 1000);

                            // Read back from storage so the tab bar and header show what was
                            // actually saved.
                            Account savedAccount = new DataManager().getAccountManager().getAccount();

                            FilterBar authFilter = (FilterBar) getActivity().findViewById(R.id.authFilter);
                            View view = authFilter.getTabView(0);
                            TextView textName = (TextView) view.findViewById(R.id.username);
                            TextView textBadge = (TextView) view.findViewById(R.id.badge_title);

                            if (savedAccount != null) {
                                textName.setText(savedAccount.getName());
                                name.setText(savedAccount.getName());
                                textBadge.setText(savedAccount.getBadge());
                            }

                            ImageView badge = (ImageView) view.findViewById(R.id.badge);

                            // The badge image is chosen from the account built from the server's
                            // reply, not the one read back from storage.
                            if (account.getBadge() != null && account.getBadge().equalsIgnoreCase("superblanneur")) {
                                badge.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.badge_super_blanneur));
                            }else {
                                badge.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.blanneur_badge));
                            }

                        }
                    }
                ));
    }


    private void setupCitySpinner() {

        // Offline, the spinner is left without an adapter. edit() then finds no city and sends
        // city id 0.
        if (!DeviceUtils.isNetworkConnected(getContext())) return;

        List<City> cities = new DataManager().getCityManager().getAll();

        CityAdapter cityAdapter = new CityAdapter(getActivity(),
                R.layout.spinner_item_city, R.id.spinner_item, cities);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        cityList.setAdapter(cityAdapter);
        if (account != null) {
            // Preselects the position CityAdapter reports for the account's city id.
            cityList.setSelection(cityAdapter.getPosition(cityAdapter.getCityById(account.getCityId())));
        }

    }

}
