package app.ui;

/** Phone-verification stand-in: receives an invite's message. */
public interface MessageCallback {
    void onMessage(String message);
}
