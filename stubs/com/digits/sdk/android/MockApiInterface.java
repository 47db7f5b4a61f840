package com.digits.sdk.android;

import com.digits.sdk.android.models.Invite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.DigitsApi;
import app.ui.DigitsSession;
import app.ui.InviteList;
import app.ui.InviteRequest;
import app.ui.VerifyAccountResponse;
import retrofit2.Call;
import retrofit2.mock.Calls;

/**
 * Stand-in for the phone-verification service's API, answering from local state on this device:
 * invites recorded by the signed-in user, the invites that brought a user who joins, and the account
 * of the active session.
 */
public class MockApiInterface implements DigitsApi, UserAuthApiInterface, GuestAuthApiInterface {

    private static final List<Invite> invites = new CopyOnWriteArrayList<>();

    @Override
    public Call<InviteList> getInvites(boolean pending, boolean converted) {
        List<Invite> sent = new ArrayList<>();
        for (Invite invite : invites) {
            if (invite.inviterId != null && invite.inviterId == activeSession().getUserId()) {
                sent.add(invite);
            }
        }
        return Calls.response(new InviteList(sent));
    }

    @Override
    public Call<Map<String, Boolean>> recordInvite(InviteRequest request) {
        Map<String, Boolean> recorded = new HashMap<>();
        for (String phoneNumber : request.invitedPhoneNumbers) {
            invites.add(new Invite(activeSession().getUserId(), phoneNumber, Invite.Status.PENDING));
            recorded.put(phoneNumber, true);
        }
        return Calls.response(recorded);
    }

    @Override
    public Call<InviteList> joinNotify() {
        List<Invite> received = new ArrayList<>();
        for (Invite invite : invites) {
            if (invite.phoneNumber.equals(activeSession().getPhoneNumber())) {
                received.add(invite);
            }
        }
        return Calls.response(new InviteList(received));
    }

    @Override
    public Call<VerifyAccountResponse> verifyAccount() {
        DigitsSession session = activeSession();
        VerifyAccountResponse profile = new VerifyAccountResponse();
        profile.userId = session.getUserId();
        profile.phoneNumber = session.getPhoneNumber();
        profile.accessToken = session.getAccessToken();
        return Calls.response(profile);
    }

    private static DigitsSession activeSession() {
        return Digits.getSessionStore().getActiveSession();
    }
}
