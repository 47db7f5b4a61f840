package app.ui;

/** Phone-verification stand-in: an analytics event for an upload of the device's contacts. */
public class DigitsSessionStartEvent {
    public int contactCount;
}
