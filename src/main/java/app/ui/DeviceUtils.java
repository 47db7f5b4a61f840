package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Static device helpers shared by the screens and services.
 */
public class DeviceUtils {

    /** Applies the app language ("FR", "AR", ...) to the context's resources. */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang.toLowerCase(Locale.ROOT));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
