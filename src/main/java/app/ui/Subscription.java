package app.ui;

/**
 * The readable name of {@link Eh}; cancel() is unsubscribe().
 */
public interface Subscription extends Eh {
    default void cancel() {
        unsubscribe();
    }
}
