package app.ui;

import android.os.Bundle;

public class InviteContent implements Config {


    @Override
    public void fetchLink(Bundle userProperties, ShareCallback callback) {
        // The link is built synchronously and handed to the callback immediately.
        callback.onLinkReady(buildLink(userProperties));
    }

    /**
     * Builds the invite message and passes it to the callback.
     *
     * @param userProperties values used to fill in the message
     * @param callback       receives the resulting string
     */
    @Override
    public void fetchMessage(Bundle userProperties, MessageCallback callback) {
        callback.onMessage(buildMessage(userProperties));
    }

    /**
     * Formats the title from the "title_format_string" entry with the app name.
     *
     * @param userProperties values used to fill in the title
     */
    @Override
    public String getSubject(Bundle userProperties) {
        final String appName = userProperties.getString("app_name");
        // If "title_format_string" is absent, String.format receives null and throws
        // NullPointerException.
        return String.format(userProperties.getString("title_format_string"), appName);
    }

    public String buildMessage(Bundle userProperties) {
        final String appName = userProperties.getString("app_name");
        final String displayName = userProperties.getString("display_name");
        // Display name comes before app name, so the format string's placeholders must follow that
        // order.
        return String.format(userProperties.getString("message_format_string"), displayName, appName);
    }

    public String buildLink(Bundle userProperties) {
        // If "package_name" is missing, the link ends in the text "null".
        return "http://play.google.com/store/apps/details?id=" + userProperties.getString
                ("package_name");
    }
}
