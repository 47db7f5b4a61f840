package app.ui;

/**
 * ORMLite's iterable of a table's rows under the name {@link TableDao} uses.
 */
public interface BaseDao2<T> extends com.j256.ormlite.dao.CloseableIterable<T> {
}
