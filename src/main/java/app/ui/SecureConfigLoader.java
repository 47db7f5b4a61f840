package app.ui;

import android.content.Context;

import com.securepreferences.SecurePreferences;

/**
 * The app's remote settings file ("random.xml"): SharedPreferences whose keys and values are
 * encrypted with a key derived from the password.
 */
public class SecureConfigLoader extends SecurePreferences {

    public SecureConfigLoader(Context context, String password, String fileName) {
        super(context, password, fileName);
    }
}
