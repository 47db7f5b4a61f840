/*
 * On each broadcast, subscribes four independent backend requests: mobile parameters, cities,
 * categories and error texts. Each runs on the io scheduler and stores its result on the main
 * thread when it arrives. The campaign service start and the update log entry follow at once,
 * without waiting for any request. Each request's failure is logged without stopping the others.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannonix.blaan2.model.entity.Category;
import com.lannonix.blaan2.model.entity.City;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.model.entity.StatsLog;
import com.lannonix.blaan2.service.ApiService;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import app.ui.ApiError;
import app.ui.BlaanApplication;
import app.ui.CampaignService;
import app.ui.CategoryList;
import app.ui.CityList;
import rx.Observable;
import app.ui.DataManager;
import rx.schedulers.Schedulers;
import app.ui.LogStore;
import app.ui.Logger;
import app.ui.MainThreadScheduler;
import app.ui.MobileParams;
import app.ui.SecureConfigLoader;
import rx.Subscriber;

/**
 * Alarm target of OnBootReceiver: refreshes the mobile parameters, cities, categories and error
 * texts, then starts the campaign sync.
 */
public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final DataManager database = new DataManager();
        ApiService apiService = new BlaanApplication().getComponent().getApiService();
        final SecureConfigLoader loader = new SecureConfigLoader(context,
                "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44",
                "random.xml"
        );
        fetch(apiService.getParams(), new Store<MobileParams>() {
            @Override
            public void onNext(MobileParams params) {
                // The five parameters are written together by the single apply at the end of the
                // chain.
                loader.edit()
                        .putString("AuthMethodEnum", params.authMethodEnum)
                        .putInt("DelayUpdate", params.delayUpdate)
                        .putInt("DelaySync", params.delaySync)
                        .putString("VideoOnBoarding", params.videoOnBoarding)
                        .putString("VideoOnBoardingAr", params.videoOnBoardingAr)
                        .apply();
            }
        });
        fetch(apiService.Cities(), new Store<CityList>() {
            @Override
            public void onNext(CityList cities) {
                try {
                    // createIfNotExists leaves a row whose id already exists untouched, so a
                    // stored city keeps its old values.
                    for (City city : cities) database.getCityDao().createIfNotExists(city);
                } catch (SQLException e) {
                    // An SQL failure ends the loop, so the cities after the failing one are not
                    // stored in this run.
                    onError(e);
                }
            }
        });
        fetch(apiService.Categories(), new Store<CategoryList>() {
            @Override
            public void onNext(CategoryList categories) {
                for (Category category : categories) database.categoryDao().saveCategory(category);
            }
        });
        fetch(apiService.getErrors(), new Store<List<ApiError>>() {
            @Override
            public void onNext(List<ApiError> errors) {
                for (ApiError error : errors)
                    database.errorDao().saveError(new Errors(Integer.parseInt(error.code), error.arabic, error.french));
            }
        });
        // Runs as soon as the requests are subscribed, so the campaign service can start before
        // the refreshed data is stored.
        context.startService(new Intent(context, CampaignService.class));
        try {
            database.getLogStore().create(new StatsLog(LogStore.UPDATE, new Date().toString()));
        } catch (SQLException e) {
            Logger.error(e, "Could not log the update <%s>", e.getMessage());
        }
    }

    /**
     * Gives every request the same threading: network work on io, the store's callbacks on the
     * main thread.
     */
    private static <T> void fetch(Observable<T> request, Store<T> store) {
        request.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(store);
    }

    /**
     * Subclasses supply only onNext; completion does nothing. Any error is logged with the same
     * message, including an SQL error that a subclass passes on from onNext.
     */
    private abstract static class Store<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(e, "Update failed <%s>", e.getMessage());
        }
    }
}
