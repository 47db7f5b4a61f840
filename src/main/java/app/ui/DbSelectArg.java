package app.ui;

/**
 * A query argument bound at run time.
 */
public class DbSelectArg extends com.j256.ormlite.stmt.SelectArg {
}
