/*
 * Sends install-referrer broadcasts and checks what the app's receiver stores. A URL-encoded
 * referrer with referCode and tc parameters should leave the code and the medium in the config
 * read through SecureConfigLoader. A referrer ending in a cut-off escape must be delivered without
 * anything throwing.
 */
package com.lannonix.blaan2.service.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.SecureConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class ReferReceiverTest {

    @Test
    public void installReferrerStoresTheCodeAndMedium() {
        Application app = RuntimeEnvironment.getApplication();
        // URL-decoded, the referrer reads referCode=AB12&tc=sms, since %3D is "=" and %26 is "&".
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "referCode%3DAB12%26tc%3Dsms"));
        shadowOf(app.getMainLooper()).idle();

        // Opens random.xml with this key to read back the stored values.
        SecureConfigLoader config = new SecureConfigLoader(app,
                "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44",
                "random.xml");
        assertEquals("AB12", config.getString("REFER", null));
        assertEquals("sms", config.getString("referral_medium", null));
    }

    @Test
    public void aReferrerWithAnIncompleteEscapeIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        // "%2" lacks its second hex digit, so it cannot be decoded; the test passes as long as
        // delivery throws nothing.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "referCode%3DAB12%2"));
        shadowOf(app.getMainLooper()).idle();
    }
}
