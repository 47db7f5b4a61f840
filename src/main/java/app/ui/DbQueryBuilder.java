package app.ui;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.table.TableInfo;

/**
 * Builds a query of a {@link BaseDao}; its WHERE clause is a {@link Where}.
 */
public class DbQueryBuilder<T, ID> extends com.j256.ormlite.stmt.QueryBuilder<T, ID> {

    public DbQueryBuilder(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
        super(databaseType, tableInfo, dao);
    }

    @Override
    public Where<T, ID> where() {
        Where<T, ID> where = new Where<>(tableInfo, this, databaseType);
        setWhere(where);
        return where;
    }
}
