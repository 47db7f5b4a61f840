package app.ui;

/** Phone-verification stand-in: the sign-in service's code requests and checks. */
public interface AuthApiFactory {
    void requestCode(String phoneNumber, VerificationMethod method, ApiCallback<LoginVerificationResponse> callback);

    void verifyCode(String requestId, long userId, String code, ApiCallback<TwitterSessionData> callback);
}
