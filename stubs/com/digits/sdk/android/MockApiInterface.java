package com.digits.sdk.android;

import com.digits.sdk.android.models.Invite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.ApiCallback;
import app.ui.AuthApiFactory;
import app.ui.DigitsApi;
import app.ui.Invite2;
import app.ui.InviteRequest;
import app.ui.LoginVerificationResponse;
import app.ui.Session2;
import app.ui.TwitterSessionData;
import app.ui.UserProfile2;
import app.ui.VerificationMethod;
import retrofit2.Call;
import retrofit2.mock.Calls;

/**
 * Stand-in for the phone-verification service's API, answering from local state on this device:
 * invites recorded by the signed-in user, the invites that brought a user who joins, the account
 * of the active session, and code requests (no code is sent, so the code typed for a known request
 * is not checked).
 */
public class MockApiInterface implements DigitsApi, UserAuthApiInterface, GuestAuthApiInterface, AuthApiFactory {

    private static final List<Invite> invites = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codeRequests = new ConcurrentHashMap<>();

    @Override
    public Call<Invite2> getInvites(boolean pending, boolean converted) {
        List<Invite> sent = new ArrayList<>();
        for (Invite invite : invites) {
            if (invite.ˊ != null && invite.ˊ == activeSession().getId()) {
                sent.add(invite);
            }
        }
        return Calls.response(new Invite2(sent));
    }

    @Override
    public Call<Map<String, Boolean>> recordInvite(InviteRequest request) {
        Map<String, Boolean> recorded = new HashMap<>();
        for (String phoneNumber : request.invitedPhoneNumbers) {
            invites.add(new Invite(activeSession().getId(), phoneNumber, Invite.Status.PENDING));
            recorded.put(phoneNumber, true);
        }
        return Calls.response(recorded);
    }

    @Override
    public Call<Invite2> joinNotify() {
        List<Invite> received = new ArrayList<>();
        for (Invite invite : invites) {
            if (invite.ˋ.equals(activeSession().getPhoneNumber())) {
                received.add(invite);
            }
        }
        return Calls.response(new Invite2(received));
    }

    @Override
    public Call<UserProfile2> verifyAccount() {
        Session2 session = activeSession();
        UserProfile2 profile = new UserProfile2();
        profile.userId = session.getUserId();
        profile.phoneNumber = session.getPhoneNumber();
        profile.accessToken = session.getAccessToken();
        return Calls.response(profile);
    }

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

    private static Session2 activeSession() {
        return Digits.getSessionStore().getActiveSession();
    }
}
