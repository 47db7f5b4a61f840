package app.ui;

/**
 * ORMLite's DAO interface under the name {@link TableDao} uses.
 */
public interface Dao<T, ID> extends com.j256.ormlite.dao.Dao<T, ID> {
}
