/*
 * Adds no behaviour: the constructor passes the database type, table info and DAO to
 * DbQueryBuilder.
 */
package app.ui;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.table.TableInfo;

public class QueryBuilder<T, ID> extends DbQueryBuilder<T, ID> {

    public QueryBuilder(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
        super(databaseType, tableInfo, dao);
    }
}
