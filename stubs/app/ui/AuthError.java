package app.ui;

/**
 * Phone-verification stand-in: a failed verification.
 */
public class AuthError extends RuntimeException {

    public AuthError(String message) {
        super(message);
    }
}
