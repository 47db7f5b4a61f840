package app.ui;

/** Stand-in for the key of a Play services API's client. */
public final class ClientApiKey<O> {
}
