/*
 * Builds ORMLite UPDATE statements whose where() returns the app's Where type, and adds a set
 * method that chains.
 */
package app.ui;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;

/**
 * Builds an UPDATE of a {@link BaseDao}; its WHERE clause is a {@link Where}.
 */
public class DbUpdateBuilder<T, ID> extends com.j256.ormlite.stmt.UpdateBuilder<T, ID> {

    public DbUpdateBuilder(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
        super(databaseType, tableInfo, dao);
    }

    @Override
    public Where<T, ID> where() {
        Where<T, ID> where = new Where<>(tableInfo, this, databaseType);
        // Attaching the clause to this builder makes the conditions added to it filter the update.
        setWhere(where);
        return where;
    }

    public DbUpdateBuilder<T, ID> set(String columnName, Object value) throws SQLException {
        // Returns this so calls chain, for example set("a", 1).set("b", 2).
        updateColumnValue(columnName, value);
        return this;
    }
}
