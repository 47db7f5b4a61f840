package app.ui;

/** Phone-verification stand-in: receives an invite's link. */
public interface ShareCallback {
    void onLinkReady(String link);
}
