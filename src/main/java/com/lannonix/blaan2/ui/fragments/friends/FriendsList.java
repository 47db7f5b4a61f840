/*
 * Shows a list of friends in a RecyclerView and adds a friend from a typed phone number.
 * onCreateView applies the locale stored under "lang" (default "FR"), binds the views, attaches an
 * adapter over the friends list and starts loadFriends. loadFriends and add both call the API on
 * an IO thread and handle the result on the main thread, so their callbacks can touch views. Both
 * return at once, with no message, when there is no network. Server error bodies are parsed into
 * ErrorResponse, and their message is looked up in the DataManager error map to show a French
 * alert.
 */
package com.lannonix.blaan2.ui.fragments.friends;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.service.ApiService;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import app.ui.ApiModule;
import app.ui.BaseFragment;
import app.ui.BlaanApplication;
import app.ui.DeviceUtils;
import app.ui.ErrorResponse;
import app.ui.ItemListAdapter;
import app.ui.Analytics;
import app.ui.DataManager;
import app.ui.ServiceRequest;

import rx.Observer;
import retrofit2.Converter;
import retrofit2.HttpException;
import app.ui.MainThreadScheduler;
import rx.schedulers.Schedulers;
import app.ui.Logger;
import app.ui.AlertDialog;

public class FriendsList extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView friendList;
    @BindView(R.id.phone)
    TextView friendPhone;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    /**
     * Backing list handed to the adapter at creation; showFriends refills this same object and
     * then notifies the adapter, so it is refilled in place rather than reassigned.
     */
    List<ServiceRequest> friends;
    ItemListAdapter adapter;
    SharedPreferences preferences;
    ApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the adapter on each view creation, so a recreated view starts from an
        // empty list until loadFriends answers.
        friends = new ArrayList<>();
        preferences = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        apiService = new BlaanApplication().getComponent().getApiService();
        DeviceUtils.setLocale(getContext(), preferences.getString("lang", "FR"));
        View view = inflater.inflate(R.layout.phones_list, container, false);
        // Binding fills friendList, friendPhone and mProgress; they are null before this call, so
        // the setup below must follow it.
        ButterKnife.bind(this, view);
        friendList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ItemListAdapter(friends, getContext());
        friendList.setAdapter(adapter);
        // Runs after the adapter is attached because showFriends notifies that adapter when the
        // response arrives.
        loadFriends();
        Analytics.trackScreen();
        return view;
    }

    @OnClick(R.id.add)
    public void add(View view) {
        // Offline, the click does nothing: no progress bar, no request and no recorded event.
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            return;
        }
        mProgress.setVisibility(View.VISIBLE);
        // Read once and kept final, so onNext adds the number that was sent even if the field
        // changes while the request runs.
        final String phone = friendPhone.getText().toString();
        Events events = new Events();
        events.setType(getString(R.string.event_type_add_friend));
        events.setValue(phone);
        // Callbacks arrive on the main thread, where the dialogs and views below can be used.
        apiService.setFriend(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Observer<ServiceRequest>() {
                    // onNext and onError also hide the progress bar, so it is cleared whichever
                    // callback runs.
                    @Override
                    public void onCompleted() {
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            DataManager dataManager = new DataManager();
                            // For HTTP errors, the response body is parsed as ErrorResponse. Its
                            // message is the key into the DataManager error map, and the first
                            // Errors entry's French text is shown. If the entry list is empty, the
                            // exception goes to Crashlytics instead.
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                ErrorResponse errorResponse = null;
                                httpException.response();
                                // parses the server's error body
                                Converter errorConverter = ApiModule.retrofit
                                        .responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                try {

                                    errorResponse = (ErrorResponse) errorConverter.convert(httpException.response().errorBody());
                                    if (dataManager.getErrorMap().findByMessage(errorResponse.message).size() > 0) {
                                        AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                                        alert.setMessage(((Errors) dataManager.getErrorMap().findByMessage(errorResponse.message).get(0)).getFrench());
                                        alert.setIconId(android.R.drawable.ic_dialog_alert);
                                        alert.show();
                                    } else {
                                        Crashlytics.logException(e);
                                    }
                                } catch (IOException ioException) {
                                    // A body that cannot be read as ErrorResponse is reported
                                    // instead of shown.
                                    Crashlytics.logException(ioException);
                                }
                            } else {
                                // Any non-HTTP error gets a generic alert and is also sent to
                                // Crashlytics.
                                AlertDialog builder = new AlertDialog.Builder(getContext()).create();
                                builder.setMessage(getActivity().getResources().getString(R.string.erreur_inattendue));
                                builder.setIconId(android.R.drawable.ic_dialog_alert);
                                builder.show();
                                Crashlytics.logException(e);
                            }
                            // The progress bar is hidden on both the normal path and the catch, so
                            // a failure while building an alert still clears it.
                            mProgress.setVisibility(View.GONE);
                        } catch (Exception er) {
                            mProgress.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onNext(ServiceRequest request) {
                        mProgress.setVisibility(View.GONE);

                        // The new list item is built from the local phone value, not from the
                        // request object the server returned.
                        adapter.addItem(new ServiceRequest(phone));
                        // Clearing the field readies it for the next number.
                        friendPhone.setText("");
                        AlertDialog builder = new AlertDialog.Builder(getContext()).create();
                        builder.setMessage(getActivity().getResources().getString(R.string.alerts_friend_added));
                        builder.setIconId(android.R.drawable.ic_dialog_info);
                        builder.show();
                    }
                });

        // Recorded as soon as the request is subscribed, before and regardless of its outcome.
        DeviceUtils.recordEvent(getContext(), getString(R.string.ADD_FRIEND), "");
    }

    /**
     * Shows a blocking loading dialog and then fetches the whole friend list; only onError or
     * showFriends closes that dialog, while onCompleted only hides the progress bar.
     */
    public void loadFriends() {
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.progress, null);
        TextView progressMessage = (TextView) dialogLayout.findViewById(R.id.progressMessage);
        progressMessage.setText(getResources().getString(R.string.alerts_loading));
        builder.setCancelable(false); // the loading dialog cannot be dismissed by the user
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        // dialog is final so the anonymous observer below can close it.
        dialog.show();

        preferences.getString("PhoneNumber", null);
        apiService.getFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Observer<List<ServiceRequest>>() {
                    @Override
                    public void onNext(List<ServiceRequest> serverRequests) {
                        // showFriends is a method of this observer, which is how it reaches the
                        // final dialog.
                        showFriends(serverRequests);
                    }

                    @Override
                    public void onCompleted() {
                        mProgress.setVisibility(View.GONE);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is closed before the error is examined, so it goes
                        // away even if building the alert throws.
                        dialog.cancel();
                        try {
                            DataManager dataManager = new DataManager();
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                ErrorResponse errorResponse = null;
                                httpException.response();
                                // parses the server's error body
                                Converter errorConverter = ApiModule.retrofit
                                        .responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                try {

                                    errorResponse = (ErrorResponse) errorConverter.convert(httpException.response().errorBody());
                                    // Unlike add, a message with no map entry shows nothing and is
                                    // not sent to Crashlytics.
                                    if (dataManager.getErrorMap().findByMessage(errorResponse.message).size() > 0) {
                                        AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                                        alert.setMessage(((Errors) dataManager.getErrorMap().findByMessage(errorResponse.message).get(0)).getFrench());
                                        alert.setIconId(android.R.drawable.ic_dialog_alert);
                                        alert.show();
                                    }
                                } catch (IOException ioException) {
                                    // An unreadable error body is only printed here, while add
                                    // reports it to Crashlytics.
                                    ioException.printStackTrace();
                                }
                            } else {
                                // Non-HTTP errors get the generic alert but, unlike in add, are
                                // not sent to Crashlytics.
                                AlertDialog builder = new AlertDialog.Builder(getContext()).create();
                                builder.setMessage(getActivity().getResources().getString(R.string.erreur_inattendue));
                                builder.setIconId(android.R.drawable.ic_dialog_alert);
                                builder.show();
                            }
                        } catch (Exception er) {

                        }
                        // Runs after the try, even when alert handling failed; it logs the cause's
                        // message when there is one, otherwise the exception's own.
                        Logger.error("Some error: <%s>", (e.getCause() != null ? e.getCause() : e).getMessage());
                    }

                    public void showFriends(List<ServiceRequest> serverRequests) {
                        dialog.cancel();
                        // Replaces rather than appends: with 3 items shown and 2 returned, the
                        // list ends with those 2, so reloading never duplicates entries.
                        if (friends.size() > 0) {
                            friends.clear();
                        }
                        friends.addAll(serverRequests);
                        adapter.notifyDataSetChanged();
                        mProgress.setVisibility(View.GONE);
                    }
                });
    }


}
