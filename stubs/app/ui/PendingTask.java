package app.ui;

/** Task under the name its completion source gives it. */
public class PendingTask<TResult> extends Task<TResult> {
}
