package app.ui;

import rx.subscriptions.CompositeSubscription;

/**
 * A group of subscriptions ended together (RxJava's CompositeSubscription): ॱ/add adds one,
 * ˋ/unsubscribe ends them all and every one added later.
 */
public class FQ {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void ॱ(Eh subscription) {
        subscriptions.add(subscription);
    }

    public void add(Eh subscription) {
        ॱ(subscription);
    }

    public void ˋ() {
        subscriptions.unsubscribe();
    }

    public void unsubscribe() {
        ˋ();
    }
}
