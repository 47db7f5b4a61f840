package app.ui;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler that runs work on the Android main thread, by posting it to the main looper.
 */
public class MainThreadScheduler {

    private static final Scheduler MAIN = Schedulers.from(work -> new Handler(Looper.getMainLooper()).post(work));

    public static Scheduler get() {
        return MAIN;
    }
}
