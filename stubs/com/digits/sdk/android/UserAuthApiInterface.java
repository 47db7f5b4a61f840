package com.digits.sdk.android;

import java.util.Map;

import app.ui.Invite2;
import app.ui.InviteRequest;
import app.ui.VerifyAccountResponse;
import retrofit2.Call;

/** Phone-verification stand-in: the sign-in service's calls for a signed-in user. */
public interface UserAuthApiInterface {
    Call<Invite2> getInvites(boolean pending, boolean converted);

    Call<Map<String, Boolean>> recordInvite(InviteRequest request);

    Call<Invite2> joinNotify();

    Call<VerifyAccountResponse> verifyAccount();
}
