package app.ui;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler for network and disk work (RxJava's Schedulers.io()).
 */
public class FP {

    public static Scheduler ˋ() {
        return Schedulers.io();
    }
}
