package app.ui;

/** Stand-in for the Play services task completion source. */
public class TaskCompletion<T> {

    private final Task<T> task = new Task<>();

    public void setResult(T result) {
        complete(result, null);
    }

    /**
     * Unlike Play services, which throws on a null exception, a null failure here completes the
     * task with neither a result nor a failure.
     */
    public void setFailure(Exception failure) {
        complete(null, failure);
    }

    public Task<T> getTask() {
        return task;
    }

    private void complete(T result, Exception failure) {
        synchronized (task) {
            if (task.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            task.result = result;
            task.failure = failure;
            task.complete = true;
        }
    }
}
