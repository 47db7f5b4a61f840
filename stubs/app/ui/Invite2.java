package app.ui;

import com.digits.sdk.android.models.Invite;

import java.util.List;

/** Phone-verification stand-in: the sign-in service's answer listing invites. */
public class Invite2 {
    public final List<Invite> invites;

    public Invite2(List<Invite> invites) {
        this.invites = invites;
    }
}
