package app.ui;

/**
 * The database connection the DAOs are built on.
 */
public interface ConnectionSource extends com.j256.ormlite.support.ConnectionSource {
}
