package app.ui;

/**
 * ORMLite's row iterator under the name {@link TableDao} uses.
 */
public interface CloseableIterator<T> extends com.j256.ormlite.dao.CloseableIterator<T> {
}
