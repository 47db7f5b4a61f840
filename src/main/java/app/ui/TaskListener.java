package app.ui;

/**
 * An interface used to dispatch callbacks for task completion.
 * 
 */
interface TaskListener<TResult> {

  /**
   * Called when a task is complete.
   * 
   * @param task the completed task
   */
  public void onComplete(Task<TResult> task);
}
