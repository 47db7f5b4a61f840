package app.ui;

import java.util.Arrays;
import java.util.List;

/**
 * Phone-verification stand-in: hands the sign-in flow's events to its analytics listeners. Clicks,
 * request starts and cancels have no listener event and are dropped.
 */
public class DigitsEventBus {
    private final List<DigitsEventAdapter> listeners;

    public DigitsEventBus(DigitsEventAdapter... listeners) {
        this.listeners = Arrays.asList(listeners);
    }

    public void post(DigitsTimingEvent event) {
        for (DigitsEventAdapter listener : listeners) {
            listener.logInviteConverted(event);
        }
    }

    public void dispatch(DigitsStateEvent event) {
        for (DigitsEventAdapter listener : listeners) {
            listener.onStateEvent(event);
        }
    }

    public void onStepSubmit(DigitsEventDetails details) {
        for (DigitsEventAdapter listener : listeners) {
            listener.logPhoneSubmit(details);
        }
    }

    public void logStart(DigitsEventDetails details) {
        for (DigitsEventAdapter listener : listeners) {
            listener.logConfirmSubmit(details);
        }
    }

    public void logEnd(DigitsEventDetails details) {
        for (DigitsEventAdapter listener : listeners) {
            listener.logLoginSuccess(details);
        }
    }

    public void logError(DigitsExceptionEvent event) {
        for (DigitsEventAdapter listener : listeners) {
            listener.logConfirmSubmitResult(event);
        }
    }

    public void onSendClicked() {
    }

    public void startRequest() {
    }

    public void logCancel() {
    }
}
