/*
 * Declares the backend calls the app makes, as a Retrofit interface. Each method pairs an HTTP
 * verb with a path relative to the base URL of the Retrofit instance that builds it. Each returns
 * an RxJava 1 Observable that sends the request once it is subscribed. Braced placeholders are
 * filled from the @Path arguments, and each @Body argument is written as the request body by the
 * converter that instance is configured with. StubApiService implements the same interface and
 * returns empty results without making any request.
 */
package com.lannonix.blaan2.service;

import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.Voucher;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;
import retrofit2.http.Body;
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

public interface ApiService {

    /**
     * Requests the same path as GetAllCampaign, so the two methods differ only in name.
     */
    @GET("Campaigns/Mobile")
    Observable<CampaignList> GetCampaigns();

    @POST("Leads/refer/{refer}")
    Observable<ReferResponse> sendRefer(@Path("refer") String refer);

    @PUT("Accounts/pushId")
    Observable<Void> updatePushID(@Body String pushId);

    @GET("Campaigns/Mobile")
    Observable<CampaignList> GetAllCampaign();

    /**
     * The sms path segment is filled from the code argument, and the account goes in the body.
     */
    @POST("Accounts/{sms}")
    Observable<UserProfile> setAccount(@Path("sms") String code, @Body Account account);

    /**
     * Phone and code fill two path segments, in that order, ahead of the account body.
     */
    @POST("Accounts/{phone}/{sms}")
    Observable<UserProfile> authentificate(@Path("phone") String phone, @Path("sms") String code, @Body Account account);

    /**
     * A Void result carries no payload, so subscribers learn only whether the request succeeded or
     * failed.
     */
    @PUT("Accounts/{phone}")
    Observable<Void> updateAccount(@Path("phone") String phone, @Body Account account);

    @POST("Accounts/GetTwitter")
    Observable<UserProfile> authTwitter(@Body TwitterData dataTwitter);

    @POST("Accounts/Registertwitter")
    Observable<UserProfile> registTwitter(@Body TwitterData dataTwitter);


    /**
     * Posts to the check subpath, which sits under the same phone segment that checkPhoneSingUp
     * uses.
     */
    @POST("Accounts/{phone}/check")
    Observable<Void> checkPhone(@Path("phone") String phone, @Body PhoneCheckRequest phoneView);


    @POST("Accounts/{phone}/checkRegister")
    Observable<Void> checkPhoneSingUp(@Path("phone") String phone, @Body PhoneCheckRequest phoneView);


    @PUT("Accounts/modify")
    Observable<UserProfile> editAccount(@Body Account account);


    /**
     * Sends the whole batch in one POST, and the reply is read back as a list of the same type.
     */
    @POST("Events")
    Observable<List<Events>> syncEvents(@Body List<Events> events);


    @GET("Utils/Cities")
    Observable<CityList> Cities();

    @GET("Utils/CategoriesCoupons")
    Observable<CategoryList> Categories();

    @GET("Accounts/Score")
    Observable<ScoreResponse> getScore();

    //vouchers
    @GET("Coupons/Mobile")
    Observable<ContactList> getCoupons();

    @GET("Vouchers/Mobile")
    Observable<VoucherList> getVouchers();

    /**
     * A GET whose only input is the int id placed in the path.
     */
    @GET("Coupons/{id}/Use")
    Observable<Voucher> useVoucher(@Path("id") int id);

    //Friends
    @GET("Leads/Mobile")
    Observable<List<ServiceRequest>> getFriends();

    /**
     * The friend's number is posted as the raw body, not as a path segment.
     */
    @POST("Leads")
    Observable<ServiceRequest> setFriend(@Body String numberFriend);


    /**
     * This path starts with a lowercase utils, while Cities and Categories use Utils.
     */
    @GET("utils/errors")
    Observable<List<ApiError>> getErrors();

    @GET("utils/paramsMobile")
    Observable<MobileParams> getParams();

}
