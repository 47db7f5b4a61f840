package app.ui;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context for the code that has none at hand.
 */
public class BlaanApplication extends Application {

    private static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
    }

    /** The network component, which hands out ApiService. */
    public ApiModule getComponent() {
        return new ApiModule();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The backend setting: the system property blaan.backend (e.g. http://127.0.0.1:8080/BE/),
     * when set, stands for the backend hosts that the code names (https://*.example/BE/).
     */
    public static String url(String url) {
        String backend = System.getProperty("blaan.backend");
        return backend == null ? url : url.replaceFirst("^https://[^/]+\\.example/BE/", backend);
    }
}
