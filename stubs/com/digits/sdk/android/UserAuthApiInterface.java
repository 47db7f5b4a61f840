package com.digits.sdk.android;

import java.util.Map;

import app.ui.InviteList;
import app.ui.InviteRequest;
import app.ui.VerifyAccountResponse;
import retrofit2.Call;

/** Phone-verification stand-in: the sign-in service's calls for a signed-in user. */
public interface UserAuthApiInterface {
    Call<InviteList> getInvites(boolean pending, boolean converted);

    Call<Map<String, Boolean>> recordInvite(InviteRequest request);

    Call<InviteList> joinNotify();

    Call<VerifyAccountResponse> verifyAccount();
}
