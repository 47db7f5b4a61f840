package app.ui;

import com.google.android.gms.common.api.Status;

/** Stand-in for the Play services pending result of an API call made through a client. */
public abstract class AbstractPendingResult<R extends Result> {

    private R result;

    protected AbstractPendingResult(ApiClient client) {
    }

    protected abstract R createFailedResult(Status status);

    /** Clears any earlier result before the call runs again. */
    public void prepare() {
        result = null;
    }

    public final void setResult(R result) {
        this.result = result;
    }
}
