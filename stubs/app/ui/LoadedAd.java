package app.ui;

/** Stand-in for the ads SDK's loaded full-screen ad. */
public class LoadedAd {
}
