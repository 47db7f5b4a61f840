/*
 * Runs a loader on the shared background executor as soon as the object is constructed. It stores
 * the loader's result in value and releases loadedLatch once the loader finishes.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

public class AsyncValue<T> {
    private T value;
    private CountDownLatch loadedLatch = new CountDownLatch(1);

    public AsyncValue(final Callable<T> loader) {
        final FutureTask <T> task=new FutureTask<T>(new Callable<T>() {
            @Override
            public T call() throws Exception {
                try {
                    value = loader.call();
                    return null;
                } finally {
                    // This sits in finally, so the latch opens even when the loader throws.
                    loadedLatch.countDown();
                }
            }
        });
        BackgroundExecutor.getInstance().execute(task);
    }
}
