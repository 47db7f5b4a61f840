package app.ui;

import rx.Observable;

/**
 * Turns calls into observables (Retrofit's RxJava call adapter): each subscription sends the
 * request once more.
 */
public class Dx {

    public static Dx ˋ() {
        return new Dx();
    }

    /**
     * With wholeResponse the response itself is emitted, whatever its status; otherwise the body
     * of a 2xx answer, or the error {@link HttpError}.
     */
    Observable<Object> adapt(final Da<?> call, final boolean wholeResponse) {
        return Observable.fromCallable(() -> {
            Dl<?> response = call.execute();
            if (wholeResponse) {
                return response;
            }
            if (!response.isSuccessful()) {
                throw new HttpError(response);
            }
            return response.ˏ();
        });
    }
}
