package app.ui;

import android.text.TextUtils;

/** Phone-verification stand-in: the number to prefill, given or else the device's own. */
class PhoneNumbers {
    static PhoneNumber create(String phoneNumber, PhoneInfo phoneInfo) {
        String value = TextUtils.isEmpty(phoneNumber) ? phoneInfo.getPhoneNumber() : phoneNumber;
        return new PhoneNumber(value, phoneInfo.getCountryIso());
    }
}
