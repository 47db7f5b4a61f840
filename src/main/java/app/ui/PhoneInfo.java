package app.ui;

import android.Manifest;
import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/* package */ class PhoneInfo {

    private final TelephonyManager telephonyManager;
    private final boolean hasPhoneStatePermission;

    /**
     * The permission is checked once here, so a later grant is not seen by this instance.
     */
    public static PhoneInfo fromContext(Context context) {
        final TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return new PhoneInfo(telephonyManager,
                KeyboardUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE));
    }

    protected PhoneInfo(TelephonyManager telephonyManager, boolean readPhoneState) {
        this.telephonyManager = telephonyManager;
        this.hasPhoneStatePermission = readPhoneState;
    }

    /**
     * Returns "" when there is no telephony service, no permission, or no line number.
     */
    protected String getPhoneNumber() {
        if (telephonyManager != null && hasPhoneStatePermission) {
            return normalizePhoneNumber(telephonyManager.getLine1Number());
        }
        return "";
    }

    /**
     * Keeps only the digits of the phone number and a leading '+'.
     * Keypad letters are converted to digits.
     *
     * @param phone phone number
     * @return normalized phone number, or an empty string if none was given
     */
    private String normalizePhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();

        // Any ASCII letter restarts the scan on the keypad-converted string. The converted string
        // has no letters, so this happens at most once. Example: "+1 (800) FLOWERS" becomes "+1
        // (800) 3569377", which yields "+18003569377".
        for (int i = 0, max = phone.length(); i < max; i++) {
            final char c = phone.charAt(i);
            // Character.digit() supports ASCII and Unicode digits (fullwidth, Arabic-Indic, etc.)
            final int digit = Character.digit(c, 10);
            if (digit != -1) {
                sb.append(digit);
            } else if (i == 0 && c == '+') {
                sb.append(c);
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                // Convert keypad letters to digits and start over
                return normalizePhoneNumber(PhoneNumberUtils.convertKeypadLettersToDigits(phone));
            }
        }
        return sb.toString();
    }

    /**
     * The SIM country is tried first, and the network country only on non-CDMA phones. Returns an
     * upper-cased two-letter code, or "" if neither is valid.
     */
    protected String getCountryIso() {
        if (telephonyManager != null) {
            String countryCode = telephonyManager.getSimCountryIso();
            if (isValidCountryCode(countryCode)) {
                return countryCode.toUpperCase(Locale.getDefault());
            }
            if (!isCdma()) { // case for non CDMA (GSM) devices
                countryCode = telephonyManager.getNetworkCountryIso();
                if (isValidCountryCode(countryCode)) {
                    return countryCode.toUpperCase(Locale.getDefault());
                }
            }
        }
        return "";
    }

    /**
     * Only the length is checked, so any two characters pass.
     */
    private boolean isValidCountryCode(String countryCode) {
        return countryCode != null && countryCode.length() == 2;
    }

    private boolean isCdma() {
        return telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
    }
}
