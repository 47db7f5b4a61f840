package app.ui;

/**
 * Phone-verification stand-in: the app's form of AuthCallback, whose failure arrives as onError.
 */
public abstract class VerificationCallback implements AuthCallback {

    public abstract void onError(AuthError error);

    @Override
    public void onFailure(AuthError error) {
        onError(error);
    }
}
