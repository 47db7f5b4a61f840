package app.ui;

/**
 * target node that can receive some data
 *
 * @param <T> type of the received data
 */
public interface Sink<T> {
    void accept(T element);
}
