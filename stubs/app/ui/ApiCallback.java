package app.ui;

import android.content.Context;

import retrofit2.Call;

/**
 * Phone-verification stand-in: a callback of a verification step; a failure goes to the step's
 * error handling as an AuthError, one with the service's error code in the step's text for it.
 */
public abstract class ApiCallback<T> extends ApiResultCallback<T> {
    private final Context context;
    private final BaseVerificationTask task;

    public ApiCallback(Context context, BaseVerificationTask task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof AuthError) {
            int code = ((AuthError) t).getCode();
            task.onError(context, new AuthError(task.errors.getError(code), code, null));
        } else {
            super.onFailure(call, t);
        }
    }

    @Override
    public void onFailure(ApiError error) {
        task.onError(context, new AuthError(error.toString()));
    }
}
