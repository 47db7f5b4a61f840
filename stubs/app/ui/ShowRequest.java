package app.ui;

/** Stand-in for the ads SDK's request of an old interstitial adapter. */
public class ShowRequest {
}
