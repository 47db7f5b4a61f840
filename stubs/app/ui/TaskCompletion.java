package app.ui;

/** Stand-in for the Play services task completion source. */
public class TaskCompletion<T> {

    private final PendingTask<T> task = new PendingTask<>();

    public void setResult(T result) {
        complete(result, null);
    }

    public void setFailure(Exception failure) {
        complete(null, failure);
    }

    public PendingTask<T> getTask() {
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
