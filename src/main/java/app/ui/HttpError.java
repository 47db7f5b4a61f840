package app.ui;

/**
 * Another name of {@link HttpException}.
 */
public class HttpError extends HttpException {

    public HttpError(Dl<?> response) {
        super(response);
    }
}
