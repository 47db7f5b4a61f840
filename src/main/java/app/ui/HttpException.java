package app.ui;

/**
 * The readable name of {@link Do}.
 */
public class HttpException extends Do {

    public HttpException(Dl<?> response) {
        super(response);
    }
}
