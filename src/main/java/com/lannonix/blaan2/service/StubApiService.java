package com.lannonix.blaan2.service;

import android.content.Context;

import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.Voucher;

import java.util.ArrayList;
import java.util.List;

import app.ui.DS;
import app.ui.DY;
import app.ui.Dz;
import app.ui.Eu;
import app.ui.Ez;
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
     * Every method here ignores its arguments and answers with an empty list or a
     * default-constructed object, with no network access. load() runs inside call(), so each
     * call() builds a fresh instance.
     */
    @Override
    public DY<CampaignList> GetAllCampaign() {
        return DY.ˊ(new Ez<DY<CampaignList>>() {
            @Override
            public DY<CampaignList> call() {
                // Only this method wraps load() in a try block and passes failures to Eu.ˏ. The
                // others call load() directly.
                try {
                    return load();
                } catch (Exception e) {
                    throw Eu.ˏ(e);
                }
            }

            public DY<CampaignList> load() {
                CampaignList campaigns = new CampaignList();
                return DY.ˋ(campaigns);
            }
        });
    }

    /**
     * Any phone and code are accepted. The returned profile has only default field values.
     */
    @Override
    public DY<UserProfile> authentificate(@DS(ॱ = "phone") String phone, @DS(ॱ = "sms") String code, @Dz Account account) {

        return DY.ˊ(new Ez<DY<UserProfile>>() {

            @Override
            public DY<UserProfile> call() {
                return load();
            }

            public DY<UserProfile> load() {
                UserProfile list = new UserProfile();
                return DY.ˋ(list);

            }
        });
    }

    /**
     * The code and account are ignored, as in authentificate.
     */
    @Override
    public DY<UserProfile> setAccount(@DS(ॱ = "sms") String code, @Dz Account account) {

        return DY.ˊ(new Ez<DY<UserProfile>>() {

            @Override
            public DY<UserProfile> call() {
                return load();
            }

            public DY<UserProfile> load() {
                UserProfile list = new UserProfile();
                return DY.ˋ(list);

            }
        });
    }

    /**
     * The Void methods pass nothing to DY.ˋ, so there is no payload to read.
     */
    @Override
    public DY<Void> updateAccount(@DS(ॱ = "phone") String phone, @Dz Account account) {

        return DY.ˊ(new Ez<DY<Void>>() {

            @Override
            public DY<Void> call() {
                return load();
            }

            public DY<Void> load() {
                return DY.ˋ();

            }
        });
    }

    @Override
    public DY<Void> updatePushID(@Dz String id) {

        return DY.ˊ(new Ez<DY<Void>>() {

            @Override
            public DY<Void> call() {
                return load();
            }

            public DY<Void> load() {
                return DY.ˋ();

            }
        });
    }

    /**
     * Both Twitter methods ignore the data sent and return a default profile.
     */
    @Override
    public DY<UserProfile> authTwitter(@Dz TwitterData dataTwitter) {

        return DY.ˊ(new Ez<DY<UserProfile>>() {

            @Override
            public DY<UserProfile> call() {
                return load();
            }

            public DY<UserProfile> load() {
                UserProfile list = new UserProfile();
                return DY.ˋ(list);

            }
        });
    }


    @Override
    public DY<UserProfile> registTwitter(@Dz TwitterData dataTwitter) {

        return DY.ˊ(new Ez<DY<UserProfile>>() {

            @Override
            public DY<UserProfile> call() {
                return load();
            }

            public DY<UserProfile> load() {
                UserProfile list = new UserProfile();
                return DY.ˋ(list);

            }
        });
    }

    /**
     * The phone checks answer without a value whatever number or request is given.
     */
    @Override
    public DY<Void> checkPhone(@DS(ॱ = "phone") String phone, @Dz PhoneCheckRequest phoneView) {

        return DY.ˊ(new Ez<DY<Void>>() {

            @Override
            public DY<Void> call() {
                return load();
            }

            public DY<Void> load() {
                return DY.ˋ();

            }
        });
    }

    @Override
    public DY<Void> checkPhoneSingUp(@DS(ॱ = "phone") String phone, @Dz PhoneCheckRequest phoneView) {

        return DY.ˊ(new Ez<DY<Void>>() {

            @Override
            public DY<Void> call() {
                return load();
            }

            public DY<Void> load() {
                return DY.ˋ();

            }
        });
    }

    /**
     * The edited account is not echoed back; the profile returned has default fields.
     */
    @Override
    public DY<UserProfile> editAccount(@Dz Account account) {

        return DY.ˊ(new Ez<DY<UserProfile>>() {

            @Override
            public DY<UserProfile> call() {
                return load();
            }

            public DY<UserProfile> load() {
                UserProfile list = new UserProfile();
                return DY.ˋ(list);

            }
        });
    }

    /**
     * Returns an empty list rather than the events sent, so a caller matching synced events
     * against the reply finds none.
     */
    @Override
    public DY<List<Events>> syncEvents(@Dz List<Events> events) {

        return DY.ˊ(new Ez<DY<List<Events>>>() {

            @Override
            public DY<List<Events>> call() {
                return load();
            }

            public DY<List<Events>> load() {
                List<Events> list = new ArrayList<>();
                return DY.ˋ(list);

            }
        });
    }


    /**
     * Cities and categories come back as newly constructed lists with whatever contents their
     * constructors give.
     */
    @Override
    public DY<CityList> Cities() {
        return DY.ˊ(new Ez<DY<CityList>>() {
            @Override
            public DY<CityList> call() {
                return load();
            }

            public DY<CityList> load() {
                CityList list = new CityList();
                return DY.ˋ(list);
            }
        });
    }

    @Override
    public DY<CategoryList> Categories() {
        return DY.ˊ(new Ez<DY<CategoryList>>() {
            @Override
            public DY<CategoryList> call() {
                return load();
            }

            public DY<CategoryList> load() {
                CategoryList list = new CategoryList();
                return DY.ˋ(list);
            }
        });
    }

    /**
     * The score object has default field values.
     */
    @Override
    public DY<ScoreResponse> getScore() {
        return DY.ˊ(new Ez<DY<ScoreResponse>>() {
            @Override
            public DY<ScoreResponse> call() {
                return load();
            }

            public DY<ScoreResponse> load() {
                ScoreResponse list = new ScoreResponse();
                return DY.ˋ(list);
            }
        });
    }

    /**
     * Coupons come back as a newly constructed ContactList.
     */
    @Override
    public DY<ContactList> getCoupons() {
        return DY.ˊ(new Ez<DY<ContactList>>() {
            @Override
            public DY<ContactList> call() {
                return load();
            }

            public DY<ContactList> load() {
                ContactList list = new ContactList();
                return DY.ˋ(list);
            }
        });
    }

    @Override
    public DY<VoucherList> getVouchers() {
        return DY.ˊ(new Ez<DY<VoucherList>>() {
            @Override
            public DY<VoucherList> call() {
                return load();
            }

            public DY<VoucherList> load() {
                VoucherList list = new VoucherList();
                return DY.ˋ(list);
            }
        });
    }

    /**
     * The id is ignored, and the returned voucher has default field values.
     */
    @Override
    public DY<Voucher> useVoucher(@DS(ॱ = "id") int id) {
        return DY.ˊ(new Ez<DY<Voucher>>() {
            @Override
            public DY<Voucher> call() {
                return load();
            }

            public DY<Voucher> load() {
                Voucher list = new Voucher();
                return DY.ˋ(list);
            }
        });
    }


    @Override
    public DY<List<ServiceRequest>> getFriends() {
        return DY.ˊ(new Ez<DY<List<ServiceRequest>>>() {
            @Override
            public DY<List<ServiceRequest>> call() {
                return load();
            }

            public DY<List<ServiceRequest>> load() {
                List<ServiceRequest> list = new ArrayList<>();
                return DY.ˋ(list);
            }
        });
    }

    /**
     * The number is ignored, and the returned request has default field values.
     */
    @Override
    public DY<ServiceRequest> setFriend(@Dz String number) {

        return DY.ˊ(new Ez<DY<ServiceRequest>>() {
            @Override
            public DY<ServiceRequest> call() {
                return load();
            }

            public DY<ServiceRequest> load() {
                ServiceRequest serviceRequest = new ServiceRequest();
                return DY.ˋ(serviceRequest);
            }
        });
    }

    /**
     * The referral value is ignored, and the response has default fields.
     */
    @Override
    public DY<ReferResponse> sendRefer(@DS(ॱ = "refer") String numero) {

        return DY.ˊ(new Ez<DY<ReferResponse>>() {
            @Override
            public DY<ReferResponse> call() {
                return load();
            }

            public DY<ReferResponse> load() {
                ReferResponse referResponse = new ReferResponse();
                return DY.ˋ(referResponse);
            }
        });
    }

    /**
     * No error definitions are supplied; the list is empty.
     */
    @Override
    public DY<List<ApiError>> getErrors() {

        return DY.ˊ(new Ez<DY<List<ApiError>>>() {
            @Override
            public DY<List<ApiError>> call() {
                return load();
            }

            public DY<List<ApiError>> load() {
                List<ApiError> list = new ArrayList<>();
                return DY.ˋ(list);
            }
        });
    }

    /**
     * Whatever defaults MobileParams sets in its constructor are what callers receive.
     */
    @Override
    public DY<MobileParams> getParams() {

        return DY.ˊ(new Ez<DY<MobileParams>>() {
            @Override
            public DY<MobileParams> call() {
                return load();
            }

            public DY<MobileParams> load() {
                MobileParams list = new MobileParams();
                return DY.ˋ(list);
            }
        });
    }

    /**
     * Returns the same kind of new CampaignList as GetAllCampaign, but without the try block.
     */
    @Override
    public DY<CampaignList> GetCampaigns() {

        return DY.ˊ(new Ez<DY<CampaignList>>() {
            @Override
            public DY<CampaignList> call() {
                return load();
            }

            public DY<CampaignList> load() {
                CampaignList list = new CampaignList();
                return DY.ˋ(list);
            }
        });
    }
}
