package app.ui;

/** Stand-in for the social-login SDK's API version, which prefixes its web paths. */
public final class ApiVersion {

    public static String getPathPrefix() {
        return "v3.0";
    }
}
