package app.ui;

/**
 * Another name of {@link Subscriber}.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {
}
