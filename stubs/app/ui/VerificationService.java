package app.ui;

import com.digits.sdk.android.Digits;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.mock.Calls;

/**
 * Stand-in for the phone-verification service's code requests, answering locally: a request gets
 * an id and the number's user id; no code is sent, so the code typed for a known request is not
 * checked, and the request is used up.
 */
public class VerificationService implements AuthApiFactory {
    private final Map<String, String> codeRequests = new ConcurrentHashMap<>();

    @Override
    public void requestCode(String phoneNumber, VerificationMethod method, ApiCallback<LoginVerificationResponse> callback) {
        LoginVerificationResponse response = new LoginVerificationResponse();
        response.loginVerificationRequestId = UUID.randomUUID().toString();
        response.loginVerificationUserId = Digits.userIdFor(phoneNumber);
        response.phoneNumber = phoneNumber;
        codeRequests.put(response.loginVerificationRequestId, phoneNumber);
        Calls.response(response).enqueue(callback);
    }

    @Override
    public void verifyCode(String requestId, long userId, String code, ApiCallback<TwitterSessionData> callback) {
        String phoneNumber = codeRequests.remove(requestId);
        if (phoneNumber == null) {
            Calls.<TwitterSessionData>failure(new IOException("Unknown verification request")).enqueue(callback);
            return;
        }
        TwitterSessionData data = new TwitterSessionData();
        data.userId = userId;
        data.screenName = phoneNumber;
        data.oauthToken = UUID.randomUUID().toString();
        data.oauthTokenSecret = UUID.randomUUID().toString();
        Calls.response(data).enqueue(callback);
    }
}
