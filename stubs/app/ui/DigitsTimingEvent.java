package app.ui;

/** Phone-verification stand-in: an analytics event counting invites that turned into sign-ups. */
public class DigitsTimingEvent {
    public final int count;

    public DigitsTimingEvent(int count) {
        this.count = count;
    }
}
