package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Events;

import java.net.NetworkInterface;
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

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /** The MAC address of the wlan0 interface (API 23 and up hide it from WifiManager). */
    public static String getWlanMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) return "";
            StringBuilder text = new StringBuilder();
            for (byte b : address) {
                if (text.length() > 0) text.append(':');
                text.append(String.format("%02X", b));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String address = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
        return address == null ? "" : address;
    }

    public static String getDeviceName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT)) ? model : manufacturer + " " + model;
    }

    /** A local number ("0612345678") or the same number with the +212 prefix. */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.trim().matches("(0|\\+212)[5-7][0-9]{8}");
    }

    /** The phone number saved at sign-in or sign-up, or null. */
    public static String getStoredPhoneNumber() {
        Context context = BlaanApplication.getAppContext();
        return context.getSharedPreferences(context.getString(R.string.shared_preferences), Context.MODE_PRIVATE)
                .getString("PhoneNumber", null);
    }

    /** Stores an event row of the given type and value, time in seconds, waiting for sync. */
    public static void recordEvent(Context context, String type, String value) {
        new EventSender(context).getEventStore().send(new Events(type, value, 0, System.currentTimeMillis() / 1000));
    }

    public static void logEvent(Context context, String type, String value) {
        recordEvent(context, type, value);
    }
}
