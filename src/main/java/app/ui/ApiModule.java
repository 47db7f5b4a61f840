package app.ui;

import com.lannonix.blaan2.service.ApiService;
import com.lannonix.blaan2.util.factory.Crypo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network component: the REST client on the backend's address, and the ApiService it makes.
 * The address is the backend setting (see {@link BlaanApplication#url(String)}); a change of the
 * setting builds the client anew. Every request carries the stored session key (see
 * {@link Crypo#session}) in its SessionKey header, which tells the backend whose it is.
 */
public class ApiModule {

    private static final String API_URL = "https://app.example/BE/api/";

    public static Retrofit retrofit = client();

    private static Retrofit client() {
        return client(API_URL, new OkHttpClient.Builder().addInterceptor(ApiModule::withSession).build());
    }

    /** A REST client on the backend setting's address for url: JSON bodies, calls as observables. */
    public static Retrofit client(String url, OkHttpClient http) {
        return new Retrofit.Builder().baseUrl(BlaanApplication.url(url)).client(http)
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(ObservableCallAdapterFactory.create()).build();
    }

    private static Response withSession(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String session = Crypo.session(BlaanApplication.getAppContext());
        return chain.proceed(session == null ? request : request.newBuilder().header("SessionKey", session).build());
    }

    public ApiModule getComponent() {
        return this;
    }

    public ApiService getApiService() {
        if (!retrofit.baseUrl().toString().equals(BlaanApplication.url(API_URL))) {
            retrofit = client();
        }
        return retrofit.create(ApiService.class);
    }
}
