package app.ui;

/** Phone-verification stand-in: an analytics event telling whether contact discovery is wanted. */
public class DigitsStateEvent {
    public final boolean discoveryDesired;

    public DigitsStateEvent(boolean discoveryDesired) {
        this.discoveryDesired = discoveryDesired;
    }
}
