package app.ui;

/** Stand-in for a Play services operation waiting for the client. */
public interface PendingOperation {
    void cancel();
}
