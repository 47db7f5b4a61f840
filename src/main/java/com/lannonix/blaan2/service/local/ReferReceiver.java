/*
 * Extracts a referral code and a source tag from the "referrer" extra of an incoming broadcast and
 * saves them in the app's configuration store. saveReferral URL-decodes the string, parses it as a
 * query string and writes only the non-empty values it finds. Any decoding or parsing failure ends
 * the call without saving anything.
 */
package com.lannonix.blaan2.service.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.ui.SecureConfigLoader;

public class ReferReceiver extends BroadcastReceiver {

    public ReferReceiver() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        // "referrer" is the name of the extra that indicates the referrer
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            saveReferral(referrer, context);
        }
    }

    private void saveReferral(String referrer, Context context) {
        String decodedReferrer;
        try {
            // Decoding turns an encoded value such as "referCode%3DABC%26tc%3Dsms" into
            // "referCode=ABC&tc=sms"; malformed percent escapes throw IllegalArgumentException,
            // which is caught below.
            decodedReferrer = URLDecoder.decode(referrer, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException exception) {
            return;
        }

        if (decodedReferrer == null || decodedReferrer.isEmpty()) return;

        // The "?" prefix makes the decoded text the query of a relative hierarchical Uri, so
        // getQueryParameter can read it; for the example above it yields "ABC" for referCode and
        // "sms" for tc.
        Uri referrerUri = Uri.parse("?" + decodedReferrer);
        String referralCode;
        try {
            referralCode = referrerUri.getQueryParameter("referCode");
        } catch (UnsupportedOperationException e) {
            return;
        }
        SecureConfigLoader configLoader = new SecureConfigLoader(context,
                "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44",
                "random.xml"
        );
        // Both keys go through one editor, and apply writes them in a single asynchronous batch; a
        // missing or empty value leaves any earlier stored value untouched.
        SharedPreferences.Editor editor = configLoader.edit();
        if (referralCode != null && !referralCode.isEmpty()) {
            editor.putString("REFER", referralCode);
        }
        String utmSource = referrerUri.getQueryParameter("tc");
        if (utmSource != null && !utmSource.isEmpty()) {
            editor.putString("referral_medium", utmSource);
        }
        editor.apply();
    }
}
