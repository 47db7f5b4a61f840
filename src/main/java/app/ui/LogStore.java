package app.ui;

import com.lannonix.blaan2.model.entity.StatsLog;

import java.sql.SQLException;

/**
 * The log of the local data operations: the last update of the data and the last sync of the
 * events.
 */
public class LogStore extends BaseDao<StatsLog, Long> {

    public static final String UPDATE = "update";
    public static final String SYNC = "sync";

    public LogStore(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, StatsLog.class);
    }

    public StatsLog getLastUpdate() {
        return last(UPDATE);
    }

    public StatsLog getLastSync() {
        return last(SYNC);
    }

    /** The newest row of the operation, or null. */
    private StatsLog last(String operation) {
        try {
            QueryBuilder<StatsLog, Long> queryBuilder = queryBuilder();
            SelectArg arg = new SelectArg();
            queryBuilder.orderBy("id", false).where().eq("opperation", arg);
            arg.setValue(operation);
            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            Logger.error(e, "ERROR LogStore <%s>", e.getMessage());
            return null;
        }
    }
}
