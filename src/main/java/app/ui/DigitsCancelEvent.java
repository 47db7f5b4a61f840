package app.ui;

/**
 * The event onCancelEvent takes; it adds nothing to DigitsEventBase.
 */
public class DigitsCancelEvent extends DigitsEventBase {
}
