package app.ui;

/** Stand-in for a Play services task: Task under the name its completion source gives it. */
public class PendingTask<TResult> extends Task<TResult> {
}
