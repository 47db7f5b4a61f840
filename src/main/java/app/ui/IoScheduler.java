package app.ui;

import rx.Scheduler;

/**
 * The readable names of {@link FP#ˋ()}.
 */
public class IoScheduler extends FP {

    public static Scheduler get() {
        return ˋ();
    }

    public static Scheduler getInstance() {
        return ˋ();
    }

    public static Scheduler instance() {
        return ˋ();
    }

    public static Scheduler io() {
        return ˋ();
    }
}
