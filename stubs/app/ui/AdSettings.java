package app.ui;

/** Stand-in for the ads SDK's initialization settings. */
public class AdSettings {
}
