package app.ui;

/**
 * A subscription to a {@link DY} (RxJava's Subscription): ˏ() tells whether it ended, ˋ() ends it.
 */
public interface Eh extends rx.Subscription {
    default boolean ˏ() {
        return isUnsubscribed();
    }

    default void ˋ() {
        unsubscribe();
    }
}
