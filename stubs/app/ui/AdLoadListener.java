package app.ui;

/** Stand-in for the ads SDK's load listener of an old adapter. */
public interface AdLoadListener {
}
