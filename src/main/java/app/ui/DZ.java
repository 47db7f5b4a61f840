package app.ui;

/**
 * An observer of a {@link DY} (RxJava's Observer): ˏ receives each value, ˊ() the completion,
 * ˊ(Throwable) the error. {@link Observer} and {@link ApiObserver} are its readable names.
 */
public interface DZ<T> {
    void ˏ(T value);

    void ˊ();

    void ˊ(Throwable e);
}
