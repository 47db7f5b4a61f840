/*
 * An AuthError variant that passes its message, string resource id and settings unchanged to
 * AuthError.
 */
package app.ui;

public class AuthErrorSettings extends AuthError{

    public AuthErrorSettings(String message, int resIdOfStringError, UserSettings userSettings) {
        super(message, resIdOfStringError, userSettings);
    }


}
