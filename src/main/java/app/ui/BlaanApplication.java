package app.ui;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context for the code that has none at hand.
 */
public class BlaanApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
