package app.ui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone-verification stand-in: a Retrofit callback of the sign-in service that hands on the body
 * of a successful answer, or the failure as an ApiError (code and message).
 */
public abstract class ApiResultCallback<T> implements Callback<T> {

    public abstract void onSuccess(ApiResult<T> result);

    public abstract void onFailure(ApiError error);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(new ApiResult<>(response.body()));
        } else {
            onFailure(error(String.valueOf(response.code()), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(error(t.getClass().getSimpleName(), t.getMessage()));
    }

    private static ApiError error(String code, String message) {
        ApiError error = new ApiError();
        error.code = code;
        error.french = message;
        return error;
    }
}
