package com.lannonix.blaan2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.ui.CouponsTest;
import com.lannonix.blaan2.util.factory.Crypo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.SyncReceiver;
import app.ui.ApiModule;
import app.ui.BlaanApplication;
import app.ui.CampaignList;
import app.ui.DataManager;
import retrofit2.Response;
import rx.Observable;
import app.ui.ErrorResponse;
import app.ui.EventsDao;
import retrofit2.HttpException;
import rx.schedulers.Schedulers;
import app.ui.MainThreadScheduler;
import rx.Observer;
import app.ui.PhoneCheckRequest;
import app.ui.ScoreResponse;
import app.ui.TestBackend;
import app.ui.UserProfile;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private BackendServer backend;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        // Starts and resets the backend and sets the blaan.backend property before the service is
        // built from the application component.
        backend = TestBackend.start();
        api = new BlaanApplication().getComponent().getApiService();
    }

    @Test
    public void campaignsArriveOnTheMainThread() {
        // Two signals are awaited: the campaign list and the completion marker.
        List<Object> got = await(api.GetCampaigns(), 2);
        CampaignList campaigns = (CampaignList) got.get(0);
        assertEquals(3, campaigns.size());
        assertEquals("Café Atlas", campaigns.get(0).getCampaignName());
        // The completion callback ran on the main looper, as observeOn requests.
        assertEquals("main", got.get(1));
    }

    @Test
    public void httpErrorBodyConvertsToErrorResponse() throws Exception {
        // The account registered as +212600000001 signs in typed as 06...
        String phone = "0600000001";
        // checkPhone emits one null value and then completes on the main thread.
        assertEquals(Arrays.asList(null, "main"), await(api.checkPhone(phone, new PhoneCheckRequest()), 2));
        Account account = new Account();
        account.setPhoneNumber(phone);
        // The code the backend sent to this number is read from its outbox and passed to
        // authentificate.
        UserProfile profile = (UserProfile) await(api.authentificate(phone, backend.outbox().get(phone), account), 2).get(0);
        assertEquals("500", profile.getTotalPoints());
        // Saves the session key, so the voucher call below is made as this account.
        Crypo.saveSession(profile.getSessionKey(), BlaanApplication.getAppContext());

        // Only one signal is awaited, because an error ends the stream without a completion.
        Throwable error = (Throwable) await(api.useVoucher(2), 1).get(0);
        assertTrue(error instanceof HttpException);
        // The error body is converted with the app's own Retrofit instance, so the app's converter
        // decides the ErrorResponse fields.
        ErrorResponse body = ApiModule.retrofit.<ErrorResponse>responseBodyConverter(ErrorResponse.class, new Annotation[0])
                .convert(((HttpException) error).response().errorBody());
        assertEquals("7", body.message);
    }

    @Test
    public void aWatchedVideoSyncedRaisesThisPhonesAccountByTheCampaignPoints() {
        // This phone signs in and another account signs up, so the account that gets the credit
        // can be told apart.
        CouponsTest.signIn(backend);
        CouponsTest.signUpElsewhere(backend);
        EventsDao events = new DataManager().getEventsDao();
        // A play_video event for campaign 2, stamped with the current time in seconds.
        events.send(new Events("play_video", "2", 0, System.currentTimeMillis() / 1000));
        // Triggers a sync by hand, and the poll below waits until no unsynced event remains.
        new SyncReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        CouponsTest.await(() -> events.getUnsyncedEvents().isEmpty());
        // Its event and its points (the campaign's 20) are this phone's account's, not the other one's.
        assertEquals(1, backend.store().getAsJsonArray("events").get(0).getAsJsonObject().get("AccountId").getAsInt());
        // The seed total of 500 plus 20 gives 520.
        assertEquals("520", ((ScoreResponse) await(api.getScore(), 1).get(0)).totalPoints);
    }

    @Test
    public void campaignPicturesComeFromTheBackendSetting() throws Exception {
        ApiSync sync = ApiModule.client("https://campaigns.example/BE/", new OkHttpClient()).create(ApiSync.class);
        Response<?> response = (Response<?>) await(sync.downloadImage("campaign1.webp"), 2).get(0);
        assertTrue(((ResponseBody) response.body()).bytes().length > 0);
    }

    /**
     * Subscribes as the screens do (io, then main thread) and runs the main looper until count
     * signals arrive: each value, then "main" for a completion on the main thread, or the error.
     */
    private static List<Object> await(Observable<?> call, int count) {
        // Rx callbacks append to this list while the loop below reads its size to decide when to
        // stop waiting.
        final List<Object> got = new ArrayList<>();
        call.subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(new Observer<Object>() {
            @Override
            public void onNext(Object value) {
                got.add(value);
            }

            @Override
            public void onCompleted() {
                got.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other");
            }

            @Override
            public void onError(Throwable e) {
                got.add(e);
            }
        });
        // Runs up to 200 rounds, each idling the main looper for 20 ms of fake time and sleeping
        // 20 ms of real time so io work can finish, which gives about 4 s before it returns
        // whatever has arrived.
        for (int i = 0; i < 200 && got.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return got;
    }
}
