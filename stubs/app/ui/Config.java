package app.ui;

import android.os.Bundle;

/** Phone-verification stand-in: the subject, message and link of an invite. */
public interface Config {
    String getSubject(Bundle extras);

    void fetchMessage(Bundle extras, MessageCallback callback);

    void fetchLink(Bundle extras, ShareCallback callback);
}
