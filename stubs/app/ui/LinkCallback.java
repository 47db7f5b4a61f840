package app.ui;

/** Phone-verification stand-in: ShareCallback under the name ShareController implements (onLink). */
public interface LinkCallback extends ShareCallback {
    void onLink(String link);

    @Override
    default void onLinkReady(String link) {
        onLink(link);
    }
}
