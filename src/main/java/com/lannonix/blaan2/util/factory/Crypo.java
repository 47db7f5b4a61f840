package com.lannonix.blaan2.util.factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannonix.blaan2.R;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashing and signing of the app's events, and storage of the account's session key.
 */
public class Crypo {

    /** SHA-256 of the text, in lower-case hex. */
    public static String hash(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** HMAC-SHA256 of the data under the key, in lower-case hex. */
    public static String sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signing key bound to the app: the hash of its package name. */
    public static String deriveKey(Context context) {
        return hash(context.getPackageName());
    }

    /** Keeps the session key the backend gave the account. */
    public static void saveSession(String sessionKey, Context context) {
        preferences(context).edit().putString("SessionKey", sessionKey).apply();
    }

    /** The session key kept by saveSession, or null before the account signs in or up. */
    public static String session(Context context) {
        return preferences(context).getString("SessionKey", null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_preferences), Context.MODE_PRIVATE);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b));
        return text.toString();
    }
}
