/*
 * Turns login-flow, session and invite events into named analytics events sent through
 * AnswersOptionalLogger, most tagged with language, country and elapsed whole seconds. Only one
 * instance exists because the constructor is private. Submit-result events carry a Result string:
 * failures map their error code through phoneErrorName or codeErrorName, and logPhoneAccepted and
 * logLoginSuccess record Success under the same event names.
 */
package app.ui;

public class DigitsEventLogger extends DigitsEventAdapter {
    /**
     * The only instance; callers reach the logger through this field.
     */
    public static final DigitsEventLogger INSTANCE = new DigitsEventLogger();

    private DigitsEventLogger() {
    }

    @Override
    public void logLoginStart(DigitsEventDetails details) {
        // Integer division cuts elapsed time to whole seconds, so 2500 ms is logged as 2.
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Login-Start")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L));
    }

    @Override
    public void logPhoneSubmitResult(DigitsExceptionEvent details) {
        // The error code picks the Result label, e.g. 245 and 299 both become RateLimited and any
        // unlisted code becomes UnclassifiedFailures.
        String result = this.phoneErrorName(details.error.getCode());
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Phone-Number-Submit-Result")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L).putString("Result", result));
    }

    @Override
    public void logPhoneSubmit(DigitsEventDetails details) {
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Phone-Number-Submit")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L));
    }

    @Override
    public void logPhoneAccepted(DigitsEventDetails details) {
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Phone-Number-Accepted")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L));
        // Acceptance logs two events: the acceptance itself, and a Success result under the event
        // name that logPhoneSubmitResult uses for failures.
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Phone-Number-Submit-Result")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L).putString("Result", "Success"));
    }

    @Override
    public void logConfirmSubmitResult(DigitsExceptionEvent details) {
        // Confirmation codes use their own table, so 44 gives CodeInvalid here but
        // PhoneNumberInvalid in phoneErrorName.
        String result = this.codeErrorName(details.error.getCode());
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Confirmation-Code-Submit-Result")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L).putString("Result", result));
    }

    @Override
    public void logConfirmSubmit(DigitsEventDetails details) {
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Confirmation-Code-Submit")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L));
    }

    @Override
    public void logLoginSuccess(DigitsEventDetails details) {
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Login-Success")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L));
        // An accepted code records the "Success" result. Failures are logged under the same
        // event name through logConfirmSubmitResult.
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Confirmation-Code-Submit-Result")).putString("Language", details.language).putString("Country", details.country).putNumber("Elapsed time in seconds", details.elapsedMillis / 1000L).putString("Result", "Success"));
    }

    @Override
    public void logLogout(DigitsSessionEvent details) {
        // Logout carries no elapsed time.
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Logout")).putString("Language", details.language).putString("Country", details.country));
    }

    @Override
    public void logContactUploads(DigitsSessionStartEvent details) {
        // Only the contact count is sent, without language or country.
        AnswersOptionalLogger.getLogger().log((new ParamsBuilder("Digits-Contact-Uploads")).putNumber("Number of Contacts", details.contactCount));
    }

    @Override
    public void logInviteSent(DigitsResultEvent details) {
        // No fields of the event are sent; only the event name is logged.
        AnswersOptionalLogger.getLogger().log(new ParamsBuilder("Digits-Invite-Sent"));
    }

    @Override
    public void logInviteConverted(DigitsTimingEvent details) {
        // One event is logged per converted invite, so a count of 3 sends three identical events,
        // and a count of zero or less sends none.
        for(int i = 0; i < details.count; ++i) {
            AnswersOptionalLogger.getLogger().log(new ParamsBuilder("Digits-Invite-Converted"));
        }

    }

    private String phoneErrorName(int code) {
        switch(code) {
            case 44:
                return "PhoneNumberInvalid";
            case 245:
            case 299:
                return "RateLimited";
            case 286:
                return "CarrierNotSupported";
            default:
                return "UnclassifiedFailures";
        }
    }

    /**
     * Only 44, 236 and 88 are named here, and 44 and 236 both count as an invalid code.
     */
    private String codeErrorName(int code) {
        switch(code) {
            case 44:
            case 236:
                return "CodeInvalid";
            case 88:
                return "RateLimited";
            default:
                return "UnclassifiedFailures";
        }
    }
}
