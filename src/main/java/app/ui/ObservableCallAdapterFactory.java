package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;

/**
 * Turns calls into observables: each subscription sends the request once more, and ending a
 * subscription does not cancel a request already sent (unlike adapter-rxjava, which cancels it).
 * An Observable of a {@link Response} emits the response itself, whatever its status; any other
 * emits the body of a 2xx answer, or fails with a {@link HttpException}.
 */
public class ObservableCallAdapterFactory extends CallAdapter.Factory {

    public static ObservableCallAdapterFactory create() {
        return new ObservableCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        Type result = getParameterUpperBound(0, (ParameterizedType) returnType);
        final boolean wholeResponse = getRawType(result) == Response.class;
        final Type bodyType = wholeResponse ? getParameterUpperBound(0, (ParameterizedType) result) : result;
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<Object> adapt(final Call<Object> call) {
                return Observable.fromCallable(() -> {
                    Response<Object> response = call.clone().execute();
                    if (wholeResponse) {
                        return response;
                    }
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    return response.body();
                });
            }
        };
    }
}
