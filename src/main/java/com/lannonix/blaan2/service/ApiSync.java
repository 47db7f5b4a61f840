/*
 * A second Retrofit interface. It offers a Call for the campaign list, which is run on demand, and
 * two Observables that fetch a raw response body by name, with the path taken wholly from the
 * argument.
 */
package com.lannonix.blaan2.service;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;
import retrofit2.Call;
import retrofit2.Response;
import app.ui.CampaignList;
import okhttp3.ResponseBody;

public interface ApiSync {

    /**
     * This path carries an api/ prefix that the campaign path in ApiService lacks.
     */
    @GET("api/Campaigns/Mobile")
    Call<CampaignList> GetCampaigns();



    /**
     * The whole relative path comes from the name argument, and the response is kept unparsed so
     * the caller can read the raw bytes.
     */
    @GET("{name}")
    Observable<Response<ResponseBody>> downloadImage(@Path("name") String name);

    @GET("{name}")
    Observable<Response<ResponseBody>> downloadImageOkhttp3(@Path("name") String imageName);



}
