package app.ui;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A callback queue keeps callbacks for tasks and dispatches
 * them when tasks finish.
 * 
 */
class CallbackQueue<TResult> {
  private final Object lock = new Object();
  private Queue<TaskListener<TResult>> queue;
  private boolean dispatching; // True if the loop in dispatch() is running

  /**
   * Add a callback to the queue.
   */
  public void addListener(TaskListener<TResult> task) {
    synchronized (lock) {
      if (queue == null) {
        queue = new ArrayDeque<TaskListener<TResult>>();
      }
      queue.add(task);
    }
  }

  /**
   * Runs callbacks for the finished task until they're gone.
   * If this method is already running, returns immediately.
   */
  public void dispatch(Task<TResult> task) {
    synchronized (lock) {
      // A queue that is still null means no listener was ever added. When another thread is
      // already dispatching, the listeners added meanwhile are run by that thread's loop.
      if (queue == null || dispatching) {
        return;
      }
      dispatching = true;
    }

    while (true) {
      TaskListener<TResult> toDispatch;
      synchronized (lock) {
        toDispatch = queue.poll();
        if (toDispatch == null) {
          // All callbacks have been called.
          dispatching = false;
          return;
        }
      }
      // Runs outside the lock, so other threads can add listeners while a callback is running.
      toDispatch.onComplete(task);
    }
  }
}
