package app.ui;

/** Stand-in for the ads SDK's old adapter response. */
public final class Response2 {

    public interface ResponseListener {
    }
}
