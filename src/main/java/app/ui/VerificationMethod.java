package app.ui;

/**
 * The constants are lowercase, so name() yields "voicecall" or "sms".
 */
enum VerificationMethod {

    /**
     * Voice call verification
     */
    voicecall,

    /**
     * SMS verification
     */
    sms
}
