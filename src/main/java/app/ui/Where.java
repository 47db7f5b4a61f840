/*
 * Adds no behaviour: the protected constructor passes the table info, statement builder and
 * database type to DbWhere.
 */
package app.ui;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.table.TableInfo;

public class Where<T, ID> extends DbWhere<T, ID> {

    protected Where(TableInfo<T, ID> tableInfo, StatementBuilder<T, ID> statementBuilder, DatabaseType databaseType) {
        super(tableInfo, statementBuilder, databaseType);
    }
}
