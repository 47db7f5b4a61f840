package app.ui;

/** Phone-verification stand-in: where the sign-in flow's analytics events are sent. */
public interface EventLogger {
    void log(ParamsBuilder event);
}
