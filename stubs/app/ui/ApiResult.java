package app.ui;

/** Phone-verification stand-in: the body of a successful answer of the sign-in service. */
public class ApiResult<T> {
    public final T data;

    public ApiResult(T data) {
        this.data = data;
    }
}
