package app.ui;

import android.os.Bundle;

/** Phone-verification stand-in: Config under the names its implementation (InviteContent) uses. */
public interface ShareHandler extends Config {
    void deliverLink(Bundle extras, ShareCallback callback);

    void deliverMessage(Bundle extras, MessageCallback callback);

    String buildTitle(Bundle extras);

    @Override
    default String getSubject(Bundle extras) {
        return buildTitle(extras);
    }

    @Override
    default void fetchMessage(Bundle extras, MessageCallback callback) {
        deliverMessage(extras, callback);
    }

    @Override
    default void fetchLink(Bundle extras, ShareCallback callback) {
        deliverLink(extras, callback);
    }
}
