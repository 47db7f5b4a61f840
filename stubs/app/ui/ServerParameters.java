package app.ui;

/** Stand-in for the ads SDK's server parameters of an old adapter. */
public class ServerParameters {
}
