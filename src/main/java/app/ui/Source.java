package app.ui;

/**
 * target node that can supply some source of data
 *
 * @param <T> type of the supplied data
 */
@Preserved
public interface Source<T> {

    T get();

    void reset();
}
