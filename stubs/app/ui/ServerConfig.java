package app.ui;

/** Stand-in for the social-login SDK's server settings: the host of its web dialogs. */
final class ServerConfig {

    static String getDialogAuthority() {
        return "m.facebook.com";
    }
}
