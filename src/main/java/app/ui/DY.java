package app.ui;

import rx.Observable;
import rx.Scheduler;

/**
 * An observable of the network layer, backed by an RxJava 1 {@link Observable}. It answers both to
 * the obfuscated names and to the readable ones (subscribeOn, observeOn, subscribe).
 */
public class DY<T> {

    final Observable<T> observable;

    DY(Observable<T> observable) {
        this.observable = observable;
    }

    /** Defers: the factory runs anew for each subscriber. */
    public static <T> DY<T> ˊ(final Ez<DY<T>> factory) {
        return new DY<>(Observable.defer(() -> factory.call().observable));
    }

    /** Just: emits the value, then completes. */
    public static <T> DY<T> ˋ(T value) {
        return new DY<>(Observable.just(value));
    }

    /** Empty: completes without a value. */
    public static <T> DY<T> ˋ() {
        return new DY<>(Observable.<T>empty());
    }

    /** Create: the source is handed each subscriber. */
    public static <T> DY<T> ˋ(final u2cb<T> source) {
        return new DY<>(Observable.create(subscriber -> source.ˎ(new Ef<T>(subscriber) {
            @Override
            public void ˏ(T value) {
                subscriber.onNext(value);
            }

            @Override
            public void ˊ() {
                subscriber.onCompleted();
            }

            @Override
            public void ˊ(Throwable e) {
                subscriber.onError(e);
            }
        })));
    }

    public DY<T> ॱ(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    public DY<T> subscribeOn(Scheduler scheduler) {
        return new DY<>(observable.subscribeOn(scheduler));
    }

    public DY<T> ˊ(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public DY<T> observeOn(Scheduler scheduler) {
        return new DY<>(observable.observeOn(scheduler));
    }

    /** FlatMap: each value is turned into an observable whose values are merged. */
    public <R> DY<R> ॱ(final Ew<T, DY<R>> mapper) {
        return new DY<>(observable.flatMap(value -> mapper.ˊ(value).observable));
    }

    public Subscription ˎ(Ef<? super T> subscriber) {
        return subscribe(subscriber);
    }

    public Subscription ˊ(DZ<? super T> observer) {
        return subscribe(observer);
    }

    public Subscription subscribe(Ef<? super T> subscriber) {
        return wrap(observable.subscribe(subscriber));
    }

    public Subscription subscribe(final DZ<? super T> observer) {
        return wrap(observable.subscribe(new rx.Observer<T>() {
            @Override
            public void onNext(T value) {
                observer.ˏ(value);
            }

            @Override
            public void onCompleted() {
                observer.ˊ();
            }

            @Override
            public void onError(Throwable e) {
                observer.ˊ(e);
            }
        }));
    }

    private static Subscription wrap(final rx.Subscription subscription) {
        return new Subscription() {
            @Override
            public void unsubscribe() {
                subscription.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return subscription.isUnsubscribed();
            }
        };
    }

    /** The source of a created observable (RxJava's OnSubscribe). */
    public interface u2cb<T> {
        void ˎ(Ef<? super T> subscriber);
    }
}
