package app.ui;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;

/**
 * The obfuscated name of {@link UpdateBuilder}: {@code ˏ()} where, {@code ॱ(column, value)}
 * updateColumnValue, {@code ॱ()} update.
 */
public class sD<T, ID> extends UpdateBuilder<T, ID> {

    public sD(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
        super(databaseType, tableInfo, dao);
    }

    public Where<T, ID> ˏ() {
        return where();
    }

    public sD<T, ID> ॱ(String columnName, Object value) throws SQLException {
        updateColumnValue(columnName, value);
        return this;
    }

    public int ॱ() throws SQLException {
        return update();
    }
}
