/*
 * An AuthError subtype whose two constructors pass their arguments straight to the superclass.
 */
package app.ui;

public class AuthException extends AuthError {

    public AuthException(String message) {
        super(message);
    }

    public AuthException(String Body, int statusCode, UserSettings settings) {
        super(Body, statusCode, settings);
    }

}
