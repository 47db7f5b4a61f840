/*
 * Shows the coupons returned by the API in a RecyclerView and lets the user narrow them with city
 * and category spinners on the host activity's filter bar. onCreate restores the language and the
 * last filter choices from shared preferences. onCreateView inflates and binds the views and finds
 * the filter bar, and onViewCreated then builds the API service and database, wires the filters
 * and starts the first load. Each load turns the received contacts into Coupon entities, stores
 * copies in the local database on a background thread and shows them. The filter button then
 * queries that stored data by the chosen names, and event bus messages trigger reloads while the
 * fragment is started.
 */
package com.lannonix.blaan2.ui.fragments.coupons;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Category;
import com.lannonix.blaan2.model.entity.City;
import com.lannonix.blaan2.model.entity.Coupon;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.service.ApiService;
import com.lannonix.blaan2.ui.activities.CouponDetails;
import com.lannonix.blaan2.ui.activities.Main;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import app.ui.AlertDialog;
import app.ui.Analytics;
import app.ui.ApiModule;
import app.ui.BaseFragment;
import app.ui.CampaignActionListener;
import app.ui.CategoryAdapter;
import app.ui.CityInfo;
import app.ui.CityAdapter;
import rx.subscriptions.CompositeSubscription;
import app.ui.Contact;
import app.ui.ContactList;
import app.ui.CouponAdapter;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.DrawerLayout;
import app.ui.ErrorResponse;
import org.greenrobot.eventbus.EventBus;
import app.ui.FilterBar;
import retrofit2.HttpException;
import rx.schedulers.Schedulers;
import app.ui.Logger;
import app.ui.MainThreadScheduler;
import app.ui.MessageEvent;
import rx.Observer;
import retrofit2.Converter;
import org.greenrobot.eventbus.Subscribe;
import rx.Subscription;

import org.greenrobot.eventbus.ThreadMode;

public class CouponList extends BaseFragment {
    @BindView(R.id.coupons_recycler_view)
    RecyclerView mRecyclerView;
    private Boolean created = false;

    /**
     * Shared by every load and the adapter built from it; showCoupons clears and refills this same
     * list in place rather than replacing it.
     */
    ArrayList<Coupon> coupons;
    CouponAdapter adapter;

    int startCount = 0;

    SharedPreferences preferences;
    View rootView;
    private DataManager database;
    private ApiService apiService;
    private Subscription subscription;
    ProgressBar progressBar;
    Spinner categorySpinner, citySpinner;
    /**
     * French names of the chosen city and category, saved under "selectedCity" and "selectedCat"
     * and restored in onCreate, with an empty string when nothing is stored.
     */
    String selectedCity, selectedCat;
    Button filterButton;

    /**
     * Holds the API subscription from each loadCoupons call so that onDestroyView can cancel any
     * response still pending once the view is gone.
     */
    private CompositeSubscription viewSubscriptions;

    public CouponList() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startCount++;
    }

    @Override
    public void onStop() {
        // Because the fragment unregisters here, reload messages are only handled between onStart
        // and onStop.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        // The file name comes from a string resource, and the language defaults to "FR" before any
        // text is loaded.
        preferences = getActivity().getSharedPreferences(getString(R.string.sp), Context.MODE_PRIVATE);
        DeviceUtils.setLocale(getContext(), preferences.getString("lang", "FR"));
        selectedCat = preferences.getString("selectedCat", "");
        selectedCity = preferences.getString("selectedCity", "");
        coupons = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_coupons, container, false);
        // The menu button belongs to the host activity's layout, not to rootView, so it is looked
        // up through getActivity().
        ImageView menuButton = (ImageView) getActivity().findViewById(R.id.nav_bar_menu_button);
        menuButton.setVisibility(View.VISIBLE);

        // Binding fills mRecyclerView through @BindView, so it must run before the layout manager
        // is set below.
        ButterKnife.bind(this, rootView);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        // The filter bar is also in the activity's layout. Its spinners and button are kept in
        // fields that setupFilters null-checks before use.
        FilterBar filterBar = (FilterBar) getActivity().findViewById(R.id.imageButton);

        categorySpinner = (Spinner) filterBar.findViewById(R.id.category_spinner);
        citySpinner = (Spinner) filterBar.findViewById(R.id.city_spinner);
        filterButton = (Button) filterBar.findViewById(R.id.show_button);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new container is created for each view because a CompositeSubscription that has been
        // unsubscribed immediately cancels anything added to it later.
        viewSubscriptions = new CompositeSubscription();
        database = new DataManager();
        apiService = new ApiModule().getComponent().getApiService();

        // Filters are wired before the first load. Both calls return early when there is no
        // network.
        setupFilters();
        loadCoupons();
        DeviceUtils.logEvent(getContext(), getString(R.string.view_coupon), "");
        Analytics.trackScreen();

    }

    @Override
    public void onDestroyView() {
        viewSubscriptions.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Fetches coupons on the io scheduler and delivers the callbacks on the main thread. When
     * offline it returns before subscribing, so neither the list nor the loading indicator
     * changes.
     */
    private void loadCoupons() {

        ProgressBar loading = (ProgressBar) rootView.findViewById(R.id.loading);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (!DeviceUtils.isNetworkAvailable(getContext())) {
            return;
        }
        subscription = apiService.getCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The Observer is raw, so each emitted value is cast to ContactList.
                        showCoupons((ContactList) o);
                    }


                    @Override
                    public void onCompleted() {
                        loading.setVisibility(View.GONE);

                    }

                    // For an HTTP error, the error body is decoded with the Retrofit instance's
                    // converter into an ErrorResponse. A dialog appears only when the local error
                    // table has a row with the same message, and it shows that row's French text.
                    // Every other error is only logged, and the loading indicator is hidden on
                    // every path.
                    @Override
                    public void onError(Throwable e) {

                        try {
                            Logger.info("An error has been occured "+ e.getCause());
                            mRecyclerView.setVisibility(View.VISIBLE);
                            if (e instanceof HttpException) {
                                HttpException error = (HttpException) e;
                                error.response();
                                Converter errorConverter = ApiModule.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                try {
                                    ErrorResponse errorResponse = (ErrorResponse) errorConverter.convert(error.response().errorBody());
                                    DataManager database = new DataManager();
                                    // The lookup matches the server's message text exactly. An
                                    // unknown message shows no dialog.
                                    if (database.errorDao().findByMessage(errorResponse.message).size() > 0){
                                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                                        AlertDialog alertDialog = dialogBuilder.create();
                                        alertDialog.setMessage(((Errors) database.errorDao().findByMessage(errorResponse.message).get(0)).getFrench());
                                        alertDialog.setIconId(android.R.drawable.ic_dialog_alert);
                                        alertDialog.show();
                                    }


                                    loading.setVisibility(View.GONE);
                                } catch (IOException ex1) {
                                    ex1.printStackTrace();
                                    loading.setVisibility(View.GONE);
                                }
                                loading.setVisibility(View.GONE);

                            } else {
                                Logger.error("Error : " + e.getMessage());
                            }
                        }catch (Exception ex){
                            loading.setVisibility(View.GONE);

                            Logger.error("Error Globla in : " + ex.getMessage());
                        }
                        loading.setVisibility(View.GONE);


                    }

                    // Rebuilds the coupons list from the received contacts, then saves, displays
                    // or shows the empty state.
                    public void showCoupons(ContactList received) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (coupons != null && coupons.size() > 0)
                            coupons.clear();
                        Coupon coupon;
                        for (Contact item : received) {
                            // Coupons without a city apply to the whole country
                            if (item.getCity() == null) {
                                // The placeholder uses the same French text as the first entry
                                // that setupFilters adds to the city spinner.
                                CityInfo city = new CityInfo();
                                city.setArabic("جميع المدن");
                                city.setFrench("Tout le Maroc");
                                city.setPostalCode("999000");
                                item.setCity(city);
                            }
                            // The city's Arabic and French names are the last two arguments.
                            // getCity() is non-null here because of the substitution above.
                            coupon = new Coupon(
                                    item.getGroupCouponId(),
                                    item.getCreditsNeeded(),
                                    item.getCouponName(),
                                    item.getCouponType(),
                                    item.getContentType(),
                                    item.getCouponEndDate(),
                                    item.getDescription(),
                                    item.getPathPicture(),
                                    item.getStock(),
                                    item.getMessage(),
                                    item.getPartnerName(),
                                    item.getReduction(),
                                    item.getAddress(),
                                    item.getTel(),
                                    item.getCategory(),
                                    item.getCity().getArabic(),
                                    item.getCity().getFrench()

                            );
                            coupons.add(coupon);

                        }
                        if (coupons != null && coupons.size() != 0) {
                            // The DAO inserts run on a plain background thread, off the main
                            // thread, over a copy of the list that a later load cannot clear.
                            // Failures are reported to Crashlytics and logged.
                            final List<Coupon> saved = new ArrayList<>(coupons);
                            new Thread(){
                            @Override
                            public void run(){
                                try{
                                    if (coupons != null ){
                                        for (Coupon cp : saved){
                                            database.couponDao().saveCoupon(cp);
                                        }
                                    }else {
                                        Log.e("JDOE","coupon list is empty");
                                    }
                                }catch (Exception e){
                                    Crashlytics.logException(e);
                                    Log.e("JDOE",e.getMessage());
                                }


                            }
                            }.start();


                            // A new adapter is created on every load. Tapping an item opens
                            // CouponDetails with the coupon as the Parcelable extra "coupon".
                            adapter = new CouponAdapter(getContext(), coupons, false, new CampaignActionListener() {
                                @Override
                                public void onItemClick(Object item) {
                                    Coupon coupon = (Coupon) item;
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("coupon", coupon);
                                    Intent intent = new Intent(getActivity(), CouponDetails.class);

                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });

                            mRecyclerView.setAdapter(adapter);
                            loading.setVisibility(View.GONE);
                        }
                        // An empty response shows the empty_coupon view in place of the list.
                        if (coupons != null && coupons.size() == 0) {
                            rootView.findViewById(R.id.empty_coupon).setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                        }

                    }
                });
        viewSubscriptions.add(subscription);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reads all cities and categories from the local database on the calling thread and puts a
     * catch-all entry at index 0 of each list, so spinner positions match list indexes. For
     * example, if the DAO returns [A, B], the spinner shows [Tout le Maroc, A, B] and position 2
     * selects B.
     */
    private void setupFilters() {
        if (database == null)
            database = new DataManager();
        // When offline, no adapters or listeners are attached, so the spinners stay empty and the
        // filter button does nothing.
        if (!DeviceUtils.isNetworkAvailable(getContext())) {
            return;
        }
        List<City> cities = database.cityDao().getAll();
        City city = new City();
        city.setFrench("Tout le Maroc");
        city.setArabic("جميع المدن");
        city.setCityId(99999);
        // Inserting at index 0 requires the list returned by the DAO to be mutable.
        cities.add(0, city);

        CityAdapter cityAdapter = new CityAdapter(getActivity(), R.layout.spinner_item, R.id.text_view, cities);
        if (citySpinner != null && cityAdapter != null) {
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citySpinner.setAdapter(cityAdapter);
            citySpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // Only the French name is kept and saved. The filter query later
                            // matches on that name.
                            selectedCity = cities.get(position).getFrench();
                            preferences.edit().putString("selectedCity", selectedCity).apply();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
        }
        List<Category> categories = database.categoryDao().getAll();
        Category category = new Category();
        category.setFrench("Toutes les catégories");
        category.setArabic("جميع الفئات");
        category.setCategorieCouponId(99999);
        categories.add(0, category);
        CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), R.layout.spinner_item, R.id.text_view, categories);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        if (categorySpinner != null && categoryAdapter != null) {
            categorySpinner.setAdapter(categoryAdapter);
            categorySpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            selectedCat = categories.get(position).getFrench();
                            preferences.edit().putString("selectedCat", selectedCat).apply();


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
        }


        if (filterButton != null) {
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open drawer on either side is closed before the filtered list is shown.
                    DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
                    if (drawer.isDrawerOpen(Gravity.START) || drawer.isDrawerOpen(Gravity.END)) {
                        drawer.closeDrawer(Gravity.START);
                        drawer.closeDrawer(Gravity.END);
                    }
                    // Null selections become empty strings before the query. The result replaces
                    // the adapter's items only if an adapter exists, which happens only after a
                    // load that returned at least one coupon.
                    List<Coupon> coupons = database.couponDao().getCouponsByCategoryAndCity(selectedCat == null ? "" : selectedCat, selectedCity == null ? "" : selectedCity);
                    if (adapter != null && coupons != null) {
                        adapter.replaceCoupons(coupons);
                        adapter.notifyDataSetChanged();

                        if (coupons != null && coupons.size() == 0) {
                            rootView.findViewById(R.id.empty_coupon).setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            rootView.findViewById(R.id.empty_coupon).setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // The event detail joins category and city with a comma, so "A" and "B"
                        // give "A,B".
                        DeviceUtils.logEvent(getContext(), getString(R.string.filter_coupon), selectedCat+","+selectedCity);

                    }
                }
            });
        }

    }

    /**
     * Delivered on the main thread. Types 900 and 909 both reload the coupons, and 909 first sets
     * Main.backPressed to false. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case 900:

                loadCoupons();

                break;
            case 909:
                Main.backPressed = false;
                loadCoupons();
                break;
            default:
                break;
        }
    }


}
