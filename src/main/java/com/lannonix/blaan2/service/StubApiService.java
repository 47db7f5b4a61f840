/*
 * Provides an ApiService that makes no network request and answers every call with a new
 * default-constructed result. Each method wraps a local load() in Observable.defer, so nothing is
 * built until a subscriber arrives and each subscription gets its own object. Arguments are
 * ignored. Methods with a single result emit one item and complete, list methods emit an empty
 * ArrayList, and Void methods complete without emitting.
 */
package com.lannonix.blaan2.service;

import android.content.Context;

import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.Voucher;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Path;
import rx.Observable;
import retrofit2.http.Body;
import rx.exceptions.Exceptions;
import rx.functions.Func0;
import app.ui.PhoneCheckRequest;
import app.ui.UserProfile;
import app.ui.ApiError;
import app.ui.ServiceRequest;
import app.ui.ReferResponse;
import app.ui.MobileParams;
import app.ui.ScoreResponse;
import app.ui.CampaignList;
import app.ui.ContactList;
import app.ui.CityList;
import app.ui.CategoryList;
import app.ui.VoucherList;
import app.ui.TwitterData;

/**
 * Mock Implementation
 */
public class StubApiService implements ApiService {

    public static Context context = null;


    /**
     * Emits one empty CampaignList per subscription, the same value GetCampaigns gives.
     */
    @Override
    public Observable<CampaignList> GetAllCampaign() {
        return Observable.defer(new Func0<Observable<CampaignList>>() {
            @Override
            public Observable<CampaignList> call() {
                // Only this method wraps load() in a try block and passes failures to Exceptions.propagate. The
                // others call load() directly.
                try {
                    return load();
                } catch (Exception e) {
                    // Exceptions.propagate rethrows runtime exceptions and errors as they are and
                    // wraps checked ones in a RuntimeException. Defer then delivers the exception
                    // to the subscriber's onError instead of throwing it at subscribe time.
                    throw Exceptions.propagate(e);
                }
            }

            public Observable<CampaignList> load() {
                CampaignList campaigns = new CampaignList();
                return Observable.just(campaigns);
            }
        });
    }

    /**
     * Phone, code and account are all ignored; each subscriber gets a blank UserProfile, whatever
     * credentials were passed.
     */
    @Override
    public Observable<UserProfile> authentificate(@Path("phone") String phone, @Path("sms") String code, @Body Account account) {

        return Observable.defer(new Func0<Observable<UserProfile>>() {

            @Override
            public Observable<UserProfile> call() {
                return load();
            }

            public Observable<UserProfile> load() {
                UserProfile profile = new UserProfile();
                return Observable.just(profile);

            }
        });
    }

    /**
     * Gives the same blank UserProfile as authentificate, whatever code and account are passed.
     */
    @Override
    public Observable<UserProfile> setAccount(@Path("sms") String code, @Body Account account) {

        return Observable.defer(new Func0<Observable<UserProfile>>() {

            @Override
            public Observable<UserProfile> call() {
                return load();
            }

            public Observable<UserProfile> load() {
                UserProfile profile = new UserProfile();
                return Observable.just(profile);

            }
        });
    }

    /**
     * The Void methods answer Observable.empty(), so there is no payload to read.
     */
    @Override
    public Observable<Void> updateAccount(@Path("phone") String phone, @Body Account account) {

        // The phone and account are discarded, and the subscriber gets onCompleted with no onNext.
        return Observable.defer(new Func0<Observable<Void>>() {

            @Override
            public Observable<Void> call() {
                return load();
            }

            public Observable<Void> load() {
                return Observable.empty();

            }
        });
    }

    /**
     * The push id is not stored anywhere, and subscribers just see completion.
     */
    @Override
    public Observable<Void> updatePushID(@Body String id) {

        return Observable.defer(new Func0<Observable<Void>>() {

            @Override
            public Observable<Void> call() {
                return load();
            }

            public Observable<Void> load() {
                return Observable.empty();

            }
        });
    }

    /**
     * The Twitter data is ignored, and one empty profile is emitted.
     */
    @Override
    public Observable<UserProfile> authTwitter(@Body TwitterData dataTwitter) {

        return Observable.defer(new Func0<Observable<UserProfile>>() {

            @Override
            public Observable<UserProfile> call() {
                return load();
            }

            public Observable<UserProfile> load() {
                UserProfile profile = new UserProfile();
                return Observable.just(profile);

            }
        });
    }


    /**
     * Registration always appears to succeed with a blank profile, whatever data is passed.
     */
    @Override
    public Observable<UserProfile> registTwitter(@Body TwitterData dataTwitter) {

        return Observable.defer(new Func0<Observable<UserProfile>>() {

            @Override
            public Observable<UserProfile> call() {
                return load();
            }

            public Observable<UserProfile> load() {
                UserProfile profile = new UserProfile();
                return Observable.just(profile);

            }
        });
    }

    /**
     * Completes without an error for any phone, so a caller's success path always runs.
     */
    @Override
    public Observable<Void> checkPhone(@Path("phone") String phone, @Body PhoneCheckRequest phoneView) {

        return Observable.defer(new Func0<Observable<Void>>() {

            @Override
            public Observable<Void> call() {
                return load();
            }

            public Observable<Void> load() {
                return Observable.empty();

            }
        });
    }

    /**
     * Like checkPhone, completes with no error for any number.
     */
    @Override
    public Observable<Void> checkPhoneSingUp(@Path("phone") String phone, @Body PhoneCheckRequest phoneView) {

        return Observable.defer(new Func0<Observable<Void>>() {

            @Override
            public Observable<Void> call() {
                return load();
            }

            public Observable<Void> load() {
                return Observable.empty();

            }
        });
    }

    /**
     * The edited account is not echoed back; the emitted profile is freshly constructed.
     */
    @Override
    public Observable<UserProfile> editAccount(@Body Account account) {

        return Observable.defer(new Func0<Observable<UserProfile>>() {

            @Override
            public Observable<UserProfile> call() {
                return load();
            }

            public Observable<UserProfile> load() {
                UserProfile profile = new UserProfile();
                return Observable.just(profile);

            }
        });
    }

    /**
     * Emits a new empty list, not the events passed in.
     */
    @Override
    public Observable<List<Events>> syncEvents(@Body List<Events> events) {

        return Observable.defer(new Func0<Observable<List<Events>>>() {

            @Override
            public Observable<List<Events>> call() {
                return load();
            }

            public Observable<List<Events>> load() {
                List<Events> list = new ArrayList<>();
                return Observable.just(list);

            }
        });
    }


    /**
     * Each subscription builds its own empty CityList.
     */
    @Override
    public Observable<CityList> Cities() {
        return Observable.defer(new Func0<Observable<CityList>>() {
            @Override
            public Observable<CityList> call() {
                return load();
            }

            public Observable<CityList> load() {
                CityList list = new CityList();
                return Observable.just(list);
            }
        });
    }

    /**
     * Emits an empty CategoryList once per subscriber.
     */
    @Override
    public Observable<CategoryList> Categories() {
        return Observable.defer(new Func0<Observable<CategoryList>>() {
            @Override
            public Observable<CategoryList> call() {
                return load();
            }

            public Observable<CategoryList> load() {
                CategoryList list = new CategoryList();
                return Observable.just(list);
            }
        });
    }

    /**
     * The emitted ScoreResponse holds only its constructor defaults.
     */
    @Override
    public Observable<ScoreResponse> getScore() {
        return Observable.defer(new Func0<Observable<ScoreResponse>>() {
            @Override
            public Observable<ScoreResponse> call() {
                return load();
            }

            public Observable<ScoreResponse> load() {
                ScoreResponse score = new ScoreResponse();
                return Observable.just(score);
            }
        });
    }

    /**
     * Matches the interface by emitting an empty ContactList for coupons.
     */
    @Override
    public Observable<ContactList> getCoupons() {
        return Observable.defer(new Func0<Observable<ContactList>>() {
            @Override
            public Observable<ContactList> call() {
                return load();
            }

            public Observable<ContactList> load() {
                ContactList list = new ContactList();
                return Observable.just(list);
            }
        });
    }

    /**
     * Emits one empty VoucherList and completes.
     */
    @Override
    public Observable<VoucherList> getVouchers() {
        return Observable.defer(new Func0<Observable<VoucherList>>() {
            @Override
            public Observable<VoucherList> call() {
                return load();
            }

            public Observable<VoucherList> load() {
                VoucherList list = new VoucherList();
                return Observable.just(list);
            }
        });
    }

    /**
     * The id is unused, and every id yields the same kind of blank Voucher.
     */
    @Override
    public Observable<Voucher> useVoucher(@Path("id") int id) {
        return Observable.defer(new Func0<Observable<Voucher>>() {
            @Override
            public Observable<Voucher> call() {
                return load();
            }

            public Observable<Voucher> load() {
                Voucher voucher = new Voucher();
                return Observable.just(voucher);
            }
        });
    }


    /**
     * Emits an empty ServiceRequest list.
     */
    @Override
    public Observable<List<ServiceRequest>> getFriends() {
        return Observable.defer(new Func0<Observable<List<ServiceRequest>>>() {
            @Override
            public Observable<List<ServiceRequest>> call() {
                return load();
            }

            public Observable<List<ServiceRequest>> load() {
                List<ServiceRequest> list = new ArrayList<>();
                return Observable.just(list);
            }
        });
    }

    /**
     * The number is discarded, and the reply is a blank ServiceRequest.
     */
    @Override
    public Observable<ServiceRequest> setFriend(@Body String number) {

        return Observable.defer(new Func0<Observable<ServiceRequest>>() {
            @Override
            public Observable<ServiceRequest> call() {
                return load();
            }

            public Observable<ServiceRequest> load() {
                ServiceRequest serviceRequest = new ServiceRequest();
                return Observable.just(serviceRequest);
            }
        });
    }

    /**
     * The referral number is ignored, and a default ReferResponse is emitted.
     */
    @Override
    public Observable<ReferResponse> sendRefer(@Path("refer") String numero) {

        return Observable.defer(new Func0<Observable<ReferResponse>>() {
            @Override
            public Observable<ReferResponse> call() {
                return load();
            }

            public Observable<ReferResponse> load() {
                ReferResponse referResponse = new ReferResponse();
                return Observable.just(referResponse);
            }
        });
    }

    /**
     * Emits an empty error list.
     */
    @Override
    public Observable<List<ApiError>> getErrors() {

        return Observable.defer(new Func0<Observable<List<ApiError>>>() {
            @Override
            public Observable<List<ApiError>> call() {
                return load();
            }

            public Observable<List<ApiError>> load() {
                List<ApiError> list = new ArrayList<>();
                return Observable.just(list);
            }
        });
    }

    /**
     * Emits a MobileParams holding only its constructor defaults.
     */
    @Override
    public Observable<MobileParams> getParams() {

        return Observable.defer(new Func0<Observable<MobileParams>>() {
            @Override
            public Observable<MobileParams> call() {
                return load();
            }

            public Observable<MobileParams> load() {
                MobileParams list = new MobileParams();
                return Observable.just(list);
            }
        });
    }

    /**
     * Builds a fresh empty CampaignList on each subscription, without the try block that
     * GetAllCampaign uses.
     */
    @Override
    public Observable<CampaignList> GetCampaigns() {

        return Observable.defer(new Func0<Observable<CampaignList>>() {
            @Override
            public Observable<CampaignList> call() {
                return load();
            }

            public Observable<CampaignList> load() {
                CampaignList list = new CampaignList();
                return Observable.just(list);
            }
        });
    }
}
