package app.ui;

/**
 * Phone-verification stand-in: receives the result of a verification request.
 */
public interface AuthCallback {
    void onSuccess(DigitsSession session, String phoneNumber);

    void onFailure(AuthError error);
}
