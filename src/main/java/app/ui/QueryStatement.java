package app.ui;

/**
 * ORMLite's prepared query under the name {@link TableDao} uses.
 */
public interface QueryStatement<T> extends com.j256.ormlite.stmt.PreparedQuery<T> {
}
