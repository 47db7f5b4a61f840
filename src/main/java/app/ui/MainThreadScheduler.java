package app.ui;

import rx.Scheduler;

/**
 * The readable names of {@link Ek#ˋ()}.
 */
public class MainThreadScheduler extends Ek {

    public static Scheduler get() {
        return ˋ();
    }

    public static Scheduler getInstance() {
        return ˋ();
    }

    public static Scheduler instance() {
        return ˋ();
    }

    public static Scheduler mainThread() {
        return ˋ();
    }
}
