package app.ui;

import com.digits.sdk.android.models.Invite;

import java.util.List;

/** Phone-verification stand-in: the sign-in service's answer listing invites. */
public class InviteList {
    public final List<Invite> invites;

    public InviteList(List<Invite> invites) {
        this.invites = invites;
    }
}
