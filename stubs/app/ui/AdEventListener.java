package app.ui;

/** Stand-in for the ads SDK's marker of an adapter's event bridge. */
public interface AdEventListener {
}
