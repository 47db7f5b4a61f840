package app.ui;

/**
 * Another name of {@link Observer}.
 */
public interface ApiObserver<T> extends Observer<T> {
}
