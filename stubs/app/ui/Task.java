package app.ui;

/** Stand-in for a Play services task: completes once with a result or a failure. */
public class Task<TResult> {

    TResult result;
    Exception failure;
    boolean complete;
}
