package app.ui;

/**
 * ORMLite's prepared delete under the name {@link TableDao} uses.
 */
public interface DeleteStatement<T> extends com.j256.ormlite.stmt.PreparedDelete<T> {
}
