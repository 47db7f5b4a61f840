/*
 * Runs the invite download service once under Robolectric after one phone has recorded an invite
 * naming a second phone and the second phone has signed in. The service must then log a total of
 * one attributable invite under the Digits tag and an invite-converted event under the Answers
 * tag. The static signIn helper saves a Digits session built from a phone number, and
 * ThemedFlowActivityTest uses it as well.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.digits.sdk.android.Digits;
import com.digits.sdk.android.UserAuthApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InviteDownloadServiceTest {

    @Test
    public void downloadsTheInvitesThatBroughtTheUserAndPostsTheirCount() throws Exception {
        // The inviter's session is saved before the invite is recorded, and the invitee's is saved
        // after it, so the last saved session is the invited phone's when the service runs.
        signIn("+212600000101");
        UserAuthApiInterface api = (UserAuthApiInterface) Digits.getInstance().getAuthApiProvider().getUserApi().getApi();
        api.recordInvite(new InviteRequest(new String[]{"+212600000102"})).execute();
        signIn("+212600000102");

        Robolectric.buildIntentService(InviteDownloadService.class).create().handleIntent();

        // The message has no space before the count, so one invite reads "Total attributable
        // invites1".
        assertEquals("Total attributable invites1", ShadowLog.getLogsForTag("Digits").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("Answers").get(0).msg.contains("Digits-Invite-Converted"));
    }

    static void signIn(String phoneNumber) {
        // The phone number serves both as the token key and as the session's phone number, and the
        // user id comes from Digits.userIdFor on that same number.
        Digits.getSessionStore().save(new DigitsSession(new AccessToken(phoneNumber, "secret"),
                Digits.userIdFor(phoneNumber), phoneNumber));
    }
}
