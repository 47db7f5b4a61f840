package app.ui;

/**
 * Compares a column with another column of the same row.
 */
public class DbColumnArg extends com.j256.ormlite.stmt.ColumnArg {

    public DbColumnArg(String columnName) {
        super(columnName);
    }
}
