package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the ads SDK's background executor: one worker thread. */
final class BackgroundExecutor {

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    void execute(Runnable task) {
        executor.execute(task);
    }
}
