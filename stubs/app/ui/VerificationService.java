package app.ui;

import com.digits.sdk.android.Digits;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.mock.Calls;

/**
 * Stand-in for the phone-verification service's code requests, answering locally: a request gets
 * an id, the number's user id and a new six-digit code, which goes to an outbox (outbox()) instead
 * of a phone. Only the number's latest code verifies it and uses the request up; another code
 * fails with the service's error 44, the code is incorrect.
 */
public class VerificationService implements AuthApiFactory {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codeRequests = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();

    /** The codes sent, by phone number. */
    public Map<String, String> outbox() {
        return new HashMap<>(outbox);
    }

    @Override
    public void requestCode(String phoneNumber, VerificationMethod method, ApiCallback<LoginVerificationResponse> callback) {
        LoginVerificationResponse response = new LoginVerificationResponse();
        response.loginVerificationRequestId = UUID.randomUUID().toString();
        response.loginVerificationUserId = Digits.userIdFor(phoneNumber);
        response.phoneNumber = phoneNumber;
        codeRequests.put(response.loginVerificationRequestId, phoneNumber);
        outbox.put(phoneNumber, String.format("%06d", random.nextInt(1000000)));
        Calls.response(response).enqueue(callback);
    }

    @Override
    public void verifyCode(String requestId, long userId, String code, ApiCallback<TwitterSessionData> callback) {
        String phoneNumber = codeRequests.get(requestId);
        if (phoneNumber == null) {
            Calls.<TwitterSessionData>failure(new IOException("Unknown verification request")).enqueue(callback);
            return;
        }
        if (!code.equals(outbox.get(phoneNumber))) {
            Calls.<TwitterSessionData>failure(new AuthError("Incorrect code", 44, null)).enqueue(callback);
            return;
        }
        codeRequests.remove(requestId);
        outbox.remove(phoneNumber);
        TwitterSessionData data = new TwitterSessionData();
        data.userId = userId;
        data.screenName = phoneNumber;
        data.oauthToken = UUID.randomUUID().toString();
        data.oauthTokenSecret = UUID.randomUUID().toString();
        Calls.response(data).enqueue(callback);
    }
}
