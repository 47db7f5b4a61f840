package app.ui;

import android.os.AsyncTask;

/**
 * Runs the task on the shared thread pool executor.
 */
class AsyncTaskExecutor {
    /**
     * Tasks run in parallel on the shared pool, unlike the serial execute().
     */
    static <Params, Progress, Result> void executeOnThreadPool(
            AsyncTask<Params, Progress, Result> asyncTask, Params... params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
