/*
 * Gives every caller of getExecutor the same static fixed pool of two threads, built once when the
 * class is initialised.
 */
package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExecutorHolder {
   private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new NamedThreadFactory("GAC_Executor"));

   public static ExecutorService getExecutor() {
      return EXECUTOR;
   }
}
