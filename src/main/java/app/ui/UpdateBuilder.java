/*
 * Adds no behaviour: the constructor passes the database type, table info and DAO to
 * DbUpdateBuilder.
 */
package app.ui;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.table.TableInfo;

public class UpdateBuilder<T, ID> extends DbUpdateBuilder<T, ID> {

    public UpdateBuilder(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
        super(databaseType, tableInfo, dao);
    }
}
