/*
 * Singleton event adapter whose validate methods throw IllegalArgumentException when required
 * fields of an event are null; its event callbacks do nothing. Most detail checks need origin,
 * category and label. Code, contact and reset skip origin, and session events skip label. Error
 * checks also need a non-null exception, tested after the fields. Finish and resend run the
 * parent's validation before their own.
 */
package app.ui;

import java.util.Locale;

public class DigitsEventValidator
  extends DigitsEventAdapter
{
  /**
   * Shared instance; the private constructor stops other code from making more.
   */
  public static final DigitsEventValidator INSTANCE = new DigitsEventValidator();
  
  private DigitsEventValidator() {}
  
  /**
   * Does nothing when complete is true, so the event's toString is only built on failure.
   */
  private <T> void requireComplete(boolean complete, T event)
  {
    if (!complete) {
      // Locale.US keeps the formatted message the same on every device locale, and the whole
      // event's toString appears in it.
      throw new IllegalArgumentException(String.format(Locale.US, "Incomplete DigitsEventDetails object %s", new Object[] { event.toString() }));
    }
  }
  
  /**
   * The event callbacks are empty; this class only checks events.
   */
  @Override
  public void onAnalyticsEvent(DigitsAnalyticsEvent event) {}
  
  @Override
  public void onCancelEvent(DigitsCancelEvent event) {}
  
  @Override
  public void onErrorEvent(DigitsErrorEvent event) {}
  
  @Override
  public void onResultEvent(DigitsResultEvent event) {}
  
  @Override
  public void onSessionStart(DigitsSessionStartEvent event) {}
  
  @Override
  public void onStateEvent(DigitsStateEvent event) {}
  
  @Override
  public void onTimingEvent(DigitsTimingEvent event) {}
  
  @Override
  public void onUserEvent(DigitsUserEvent event) {}
  
  @Override
  public void validateCancel(DigitsEventDetails details)
  {
    // Cancel needs all three of origin, category and label.
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateCode(DigitsEventDetails details)
  {
    // Origin is not required for code events.
    requireComplete((details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateContact(DigitsEventDetails details)
  {
    requireComplete((details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateErrorDetails(DigitsExceptionEvent event)
  {
    // Fields are checked first, so an event that lacks both a label and an exception gets the
    // incomplete-fields message, not the exception message.
    requireComplete((event.label != null) && (event.category != null) && (event.origin != null), event);
    if (event.exception == null) {
      throw new IllegalArgumentException("DigitsException cannot be null");
    }
  }
  
  @Override
  public void validateErrorEvent(DigitsExceptionEvent event)
  {
    requireComplete((event.label != null) && (event.category != null) && (event.origin != null), event);
    if (event.exception == null) {
      throw new IllegalArgumentException("DigitsException cannot be null");
    }
  }
  
  @Override
  public void validateFailure(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateFinish(DigitsEventDetails details)
  {
    // The parent's validation runs before these null checks, so any exception it throws comes
    // first.
    super.validateFinish(details);
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateLogin(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateLogout(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validatePause(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateReset(DigitsEventDetails details)
  {
    // Reset, like code and contact, does not need origin.
    requireComplete((details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateResend(DigitsEventDetails details)
  {
    // As in validateFinish, the parent check runs before the three-field check.
    super.validateResend(details);
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateResume(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateRetry(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateSessionEvent(DigitsSessionEvent event)
  {
    // Session events need only origin and category; label is not checked.
    requireComplete((event.origin != null) && (event.category != null), event);
  }
  
  @Override
  public void validateStart(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateStop(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateSubmit(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateSuccess(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateTimeout(DigitsEventDetails details)
  {
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
  
  @Override
  public void validateVerify(DigitsEventDetails details)
  {
    // Verify uses the same three-field rule as start, submit and success.
    requireComplete((details.origin != null) && (details.category != null) && (details.label != null), details);
  }
}
