package app.ui;

/**
 * The error of a call answered with a non-2xx status (Retrofit's HttpException). Its response,
 * ॱ() (or response/getResponse), holds the error body. {@link HttpException} and {@link HttpError}
 * are its readable names; the calls throw a {@link HttpError}, which is all three.
 */
public class Do extends RuntimeException {

    private final Dl<?> response;

    public Do(Dl<?> response) {
        super("HTTP " + response.code());
        this.response = response;
    }

    public Dl<?> ॱ() {
        return response;
    }

    public Dl<?> response() {
        return response;
    }

    public Dl<?> getResponse() {
        return response;
    }

    public za errorBody() {
        return response.errorBody();
    }
}
