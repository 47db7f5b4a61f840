/*
 * Narrows ORMLite's Where so that and, or, eq, like and the two comparisons return DbWhere, which
 * lets app code chain calls without casts. Each method delegates to the superclass, which appends
 * to the clause.
 */
package app.ui;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;

/**
 * The WHERE clause of a query or update, chaining as itself.
 */
public class DbWhere<T, ID> extends com.j256.ormlite.stmt.Where<T, ID> {

    protected DbWhere(TableInfo<T, ID> tableInfo, StatementBuilder<T, ID> statementBuilder, DatabaseType databaseType) {
        super(tableInfo, statementBuilder, databaseType);
    }

    @Override
    public DbWhere<T, ID> and() {
        // The superclass result is dropped and this is returned, so the chain keeps the subtype.
        super.and();
        return this;
    }

    @Override
    public DbWhere<T, ID> or() {
        super.or();
        return this;
    }

    @Override
    public DbWhere<T, ID> eq(String columnName, Object value) throws SQLException {
        super.eq(columnName, value);
        return this;
    }

    @Override
    public DbWhere<T, ID> like(String columnName, Object value) throws SQLException {
        super.like(columnName, value);
        return this;
    }

    /**
     * lessThan maps to lt (column < value); lessOrEqual maps to le (column <= value).
     */
    public DbWhere<T, ID> lessThan(String columnName, Object value) throws SQLException {
        super.lt(columnName, value);
        return this;
    }

    public DbWhere<T, ID> lessOrEqual(String columnName, Object value) throws SQLException {
        super.le(columnName, value);
        return this;
    }
}
