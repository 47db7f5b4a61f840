package app.ui;

/** Stand-in for the ads SDK's old adapter response. */
public final class AdapterResponse {

    public interface ResponseListener {
    }
}
