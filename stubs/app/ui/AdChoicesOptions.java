package app.ui;

/** Stand-in for the ads SDK's native ad choices options. */
public class AdChoicesOptions {
}
