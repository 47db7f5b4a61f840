package app.ui;

/**
 * Phone-verification stand-in: a listener of the sign-in flow's analytics events. Every event is
 * ignored unless a subclass handles it.
 */
public abstract class DigitsEventAdapter {
    public void logLoginStart(DigitsEventDetails event) {
    }

    public void logPhoneSubmitResult(DigitsExceptionEvent event) {
    }

    public void logPhoneSubmit(DigitsEventDetails event) {
    }

    public void logPhoneAccepted(DigitsEventDetails event) {
    }

    public void logConfirmSubmitResult(DigitsExceptionEvent event) {
    }

    public void logConfirmSubmit(DigitsEventDetails event) {
    }

    public void logLoginSuccess(DigitsEventDetails event) {
    }

    public void logLogout(DigitsSessionEvent event) {
    }

    public void logContactUploads(DigitsSessionStartEvent event) {
    }

    public void logInviteSent(DigitsResultEvent event) {
    }

    public void logInviteConverted(DigitsTimingEvent event) {
    }

    public void onAnalyticsEvent(DigitsAnalyticsEvent event) {
    }

    public void onCancelEvent(DigitsCancelEvent event) {
    }

    public void onErrorEvent(DigitsErrorEvent event) {
    }

    public void onResultEvent(DigitsResultEvent event) {
    }

    public void onSessionStart(DigitsSessionStartEvent event) {
    }

    public void onStateEvent(DigitsStateEvent event) {
    }

    public void onTimingEvent(DigitsTimingEvent event) {
    }

    public void onUserEvent(DigitsUserEvent event) {
    }

    public void validateCancel(DigitsEventDetails event) {
    }

    public void validateCode(DigitsEventDetails event) {
    }

    public void validateContact(DigitsEventDetails event) {
    }

    public void validateFailure(DigitsEventDetails event) {
    }

    public void validateFinish(DigitsEventDetails event) {
    }

    public void validateLogin(DigitsEventDetails event) {
    }

    public void validateLogout(DigitsEventDetails event) {
    }

    public void validatePause(DigitsEventDetails event) {
    }

    public void validateReset(DigitsEventDetails event) {
    }

    public void validateResend(DigitsEventDetails event) {
    }

    public void validateResume(DigitsEventDetails event) {
    }

    public void validateRetry(DigitsEventDetails event) {
    }

    public void validateStart(DigitsEventDetails event) {
    }

    public void validateStop(DigitsEventDetails event) {
    }

    public void validateSubmit(DigitsEventDetails event) {
    }

    public void validateSuccess(DigitsEventDetails event) {
    }

    public void validateTimeout(DigitsEventDetails event) {
    }

    public void validateVerify(DigitsEventDetails event) {
    }

    public void validateErrorDetails(DigitsExceptionEvent event) {
    }

    public void validateErrorEvent(DigitsExceptionEvent event) {
    }

    public void validateSessionEvent(DigitsSessionEvent event) {
    }
}
