package app.ui;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base of the app's DAOs: an ORMLite DAO whose query and update builders chain as
 * {@link Where}. Entities marked with {@link Table}/{@link Column} get an ORMLite table config.
 */
public class BaseDao<T, ID> extends BaseDaoImpl<T, ID> {

    public BaseDao(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, tableConfig(connectionSource.getDatabaseType(), dataClass));
    }

    /**
     * The table config of an entity. A {@link Table} entity's config is also registered with
     * ORMLite, so that foreign fields pointing at it resolve.
     */
    public static <T> DatabaseTableConfig<T> tableConfig(DatabaseType databaseType, Class<T> dataClass) throws SQLException {
        Table table = dataClass.getAnnotation(Table.class);
        if (table == null) return DatabaseTableConfig.fromClass(databaseType, dataClass);
        List<DatabaseFieldConfig> fields = new ArrayList<>();
        for (Field field : dataClass.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) continue;
            DatabaseFieldConfig fieldConfig = new DatabaseFieldConfig(field.getName());
            fieldConfig.setGeneratedId(column.generatedId());
            fields.add(fieldConfig);
        }
        DatabaseTableConfig<T> config = new DatabaseTableConfig<>(dataClass, table.tableName(), fields);
        DaoManager.addCachedDatabaseConfigs(Collections.<DatabaseTableConfig<?>>singletonList(config));
        return config;
    }

    /** Creates the row; returns it, or null when nothing was written. */
    public T insert(T data) throws SQLException {
        return create(data) == 1 ? data : null;
    }

    public List<T> queryAll() throws SQLException {
        return queryForAll();
    }

    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        checkForInitialized();
        return new QueryBuilder<>(databaseType, tableInfo, this);
    }

    public DbQueryBuilder<T, ID> getQueryBuilder() throws SQLException {
        return queryBuilder();
    }

    @Override
    public UpdateBuilder<T, ID> updateBuilder() {
        checkForInitialized();
        return new UpdateBuilder<>(databaseType, tableInfo, this);
    }

    public DbUpdateBuilder<T, ID> getUpdateBuilder() throws SQLException {
        return updateBuilder();
    }
}
