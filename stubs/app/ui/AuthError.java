package app.ui;

/**
 * Phone-verification stand-in: a failed verification, with the service's error code (0 when it
 * gave none).
 */
public class AuthError extends RuntimeException {

    private final int code;

    public AuthError(String message) {
        this(message, 0, null);
    }

    public AuthError(String message, int code, UserSettings settings) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
