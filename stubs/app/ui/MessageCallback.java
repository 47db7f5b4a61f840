package app.ui;

/** Phone-verification stand-in: receives an invite's message (onMessageReady is onMessage). */
public interface MessageCallback {
    void onMessage(String message);

    default void onMessageReady(String message) {
        onMessage(message);
    }
}
