package com.lannonix.blaan2.service;

import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.Voucher;

import java.util.List;

import app.ui.DF;
import app.ui.DQ;
import app.ui.DR;
import app.ui.DS;
import rx.Observable;
import app.ui.Dz;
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
 * Each placeholder in braces has a parameter carrying the same name in its annotation. Keep the
 * two spellings in step when renaming either one.
 */
public interface ApiService {

    @DF(ˋ = "Campaigns/Mobile")
    Observable<CampaignList> GetCampaigns();

    @DR(ˎ = "Leads/refer/{refer}")
    Observable<ReferResponse> sendRefer(@DS(ॱ = "refer") String refer);

    @DQ(ˋ = "Accounts/pushId")
    Observable<Void> updatePushID(@Dz String pushId);

    /**
     * GetAllCampaign declares the same path as GetCampaigns, so both reach the same endpoint.
     */
    @DF(ˋ = "Campaigns/Mobile")
    Observable<CampaignList> GetAllCampaign();

    @DR(ˎ = "Accounts/{sms}")
    Observable<UserProfile> setAccount(@DS(ॱ = "sms") String code, @Dz Account account);

    /**
     * The phone and the sms code both go in the path here, while setAccount carries only the code.
     */
    @DR(ˎ = "Accounts/{phone}/{sms}")
    Observable<UserProfile> authentificate(@DS(ॱ = "phone") String phone, @DS(ॱ = "sms") String code, @Dz Account account);

    @DQ(ˋ = "Accounts/{phone}")
    Observable<Void> updateAccount(@DS(ॱ = "phone") String phone, @Dz Account account);

    @DR(ˎ = "Accounts/GetTwitter")
    Observable<UserProfile> authTwitter(@Dz TwitterData dataTwitter);

    @DR(ˎ = "Accounts/Registertwitter")
    Observable<UserProfile> registTwitter(@Dz TwitterData dataTwitter);


    /**
     * checkPhone and checkPhoneSingUp differ only in the last path segment. Both take the phone in
     * the path and return Void.
     */
    @DR(ˎ = "Accounts/{phone}/check")
    Observable<Void> checkPhone(@DS(ॱ = "phone") String phone, @Dz PhoneCheckRequest phoneView);


    @DR(ˎ = "Accounts/{phone}/checkRegister")
    Observable<Void> checkPhoneSingUp(@DS(ॱ = "phone") String phone, @Dz PhoneCheckRequest phoneView);


    @DQ(ˋ = "Accounts/modify")
    Observable<UserProfile> editAccount(@Dz Account account);


    @DR(ˎ = "Events")
    Observable<List<Events>> syncEvents(@Dz List<Events> events);


    @DF(ˋ = "Utils/Cities")
    Observable<CityList> Cities();

    @DF(ˋ = "Utils/CategoriesCoupons")
    Observable<CategoryList> Categories();

    @DF(ˋ = "Accounts/Score")
    Observable<ScoreResponse> getScore();

    //vouchers
    @DF(ˋ = "Coupons/Mobile")
    Observable<ContactList> getCoupons();

    @DF(ˋ = "Vouchers/Mobile")
    Observable<VoucherList> getVouchers();

    /**
     * The int id is placed straight into the path.
     */
    @DF(ˋ = "Coupons/{id}/Use")
    Observable<Voucher> useVoucher(@DS(ॱ = "id") int id);

    //Friends
    @DF(ˋ = "Leads/Mobile")
    Observable<List<ServiceRequest>> getFriends();

    @DR(ˎ = "Leads")
    Observable<ServiceRequest> setFriend(@Dz String numberFriend);


    /**
     * These two paths start with lowercase "utils", unlike "Utils/Cities". Keep the spelling as
     * declared.
     */
    @DF(ˋ = "utils/errors")
    Observable<List<ApiError>> getErrors();

    @DF(ˋ = "utils/paramsMobile")
    Observable<MobileParams> getParams();

}
