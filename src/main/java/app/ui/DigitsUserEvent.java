package app.ui;

/**
 * The event onUserEvent takes; it adds nothing to DigitsEventBase.
 */
public class DigitsUserEvent extends DigitsEventBase {
}
