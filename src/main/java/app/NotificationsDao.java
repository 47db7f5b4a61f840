/*
 * Keeps campaign notifications in an ORMLite table and returns all of them to readers. A
 * notification is added only when its campaign id has no row yet. SQL failures are logged rather
 * than thrown, so callers see either a skipped create or an empty list.
 */
package app;

import com.lannonix.blaan2.model.entity.Notifications;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.ui.BaseDao;
import app.ui.ConnectionSource;
import app.ui.DbSelectArg;
import app.ui.Logger;

/**
 * The campaign notifications waiting to be shown.
 */
public class NotificationsDao extends BaseDao<Notifications, Long> {

    public NotificationsDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Notifications.class);
    }

    /** Creates the row only when the campaign has none yet. */
    public void addNotification(Notifications notification) {
        try {
            // The campaign id is passed as a select argument, not written as a literal into the
            // where clause.
            DbSelectArg campId = new DbSelectArg();
            campId.setValue(notification.getCampId());
            // Counts the rows with this CampId, so a second notification for the same campaign is
            // dropped: two for campaign 7 leave one row.
            if (getQueryBuilder().where().eq("CampId", campId).countOf() == 0)
                create(notification);
        } catch (SQLException e) {
            Logger.error(e, "ERROR addNotification NotificationsDao <%s>", e.getMessage());
        }
    }

    /** Every row; empty on failure. */
    public List<Notifications> getAll() {
        try {
            return queryForAll();
        } catch (SQLException e) {
            Logger.error(e, "ERROR getAll NotificationsDao <%s>", e.getMessage());
            return new ArrayList<>();
        }
    }
}
