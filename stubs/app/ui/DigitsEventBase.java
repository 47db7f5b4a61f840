package app.ui;

/** Phone-verification stand-in: an analytics event type of the sign-in flow. */
public class DigitsEventBase {
}
