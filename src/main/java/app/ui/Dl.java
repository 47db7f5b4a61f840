package app.ui;

/**
 * An HTTP response (Retrofit's Response): ˏ() is the converted body of a 2xx answer, ʽ() (or
 * errorBody/getErrorBody) the raw body of any other.
 */
public class Dl<T> {

    private final int code;
    private final T body;
    private final za errorBody;

    Dl(int code, T body, za errorBody) {
        this.code = code;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T ˏ() {
        return body;
    }

    public za ʽ() {
        return errorBody;
    }

    public za errorBody() {
        return errorBody;
    }

    public za getErrorBody() {
        return errorBody;
    }
}
