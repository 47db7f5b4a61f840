package app.ui;

import android.content.Context;

/**
 * Phone-verification stand-in: a callback of a verification step; a failure goes to the step's
 * error handling as an AuthError.
 */
public abstract class ApiCallback<T> extends ResultCallback2<T> {
    private final Context context;
    private final BaseVerificationTask task;

    public ApiCallback(Context context, BaseVerificationTask task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public void onFailure(ApiError error) {
        task.onError(context, new AuthError(error.toString()));
    }
}
