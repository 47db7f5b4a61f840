/*
 * Holds the inputs for starting phone number verification: the number, the callback for the
 * authentication result, and optional confirmation settings with a partner key. Instances are made
 * through the nested Builder. Its build method checks the required combinations before calling the
 * protected constructor, and the final fields never change afterwards.
 */
package app.ui;

public class VerificationRequest {
    protected final boolean useConfirmation;
    protected final String phoneNumber;
    protected final AuthCallback authCallback;
    protected final IntentCallback confirmationCallback;
    protected final String partnerKey;

    protected VerificationRequest(boolean useConfirmation, String phoneNumber,
            AuthCallback authCallback, IntentCallback confirmationCallback, String partnerKey) {
        this.useConfirmation = useConfirmation;
        this.phoneNumber = phoneNumber;
        this.authCallback = authCallback;
        this.confirmationCallback = confirmationCallback;
        this.partnerKey = partnerKey;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public static class Builder {
        boolean useConfirmation = false;
        String phoneNumber;
        AuthCallback authCallback;
        IntentCallback confirmationCallback;
        String partnerKey;

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * Sets the callback to receive the response when initiating
         * phone number authentication.
         *
         * @param authCallback Callback to receive the authentication response.
         * @return Builder object
         */
        public Builder setAuthCallback(AuthCallback authCallback) {
            this.authCallback = authCallback;
            return this;
        }

        public VerificationRequest build() {
            if (authCallback == null) {
                throw new IllegalArgumentException("AuthCallback must not be null");
            }
            // A confirmation callback needs both a phone number and a partner key, so the request
            // is rejected if either is missing. With no confirmation callback, either may be
            // missing.
            if (confirmationCallback != null && (phoneNumber == null
                    || partnerKey == null)) {
                throw new IllegalArgumentException("PhoneNumber and partnerKey must be set when "
                        + "confirmationCodeCallback is used. Please contact support for more "
                        + "information.");
            }
            // A missing phone number becomes an empty string, so getPhoneNumber never returns null
            // for a built request. partnerKey stays null when it is unset.
            return new VerificationRequest(useConfirmation,
                    phoneNumber == null ? "" : phoneNumber,
                    authCallback, confirmationCallback, partnerKey);
        }
    }
}
