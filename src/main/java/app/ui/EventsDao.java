/*
 * Stores and reads Events rows through BaseDao. send inserts one event, getAllLocalEvents reads
 * every row, and getUnsyncedEvents selects rows whose OnSync and lockstate are both 0. SQL errors
 * are caught, and in that case the list getters return an empty list.
 */
package app.ui;

import com.lannonix.blaan2.model.entity.Events;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EventsDao extends BaseDao<Events,Integer> {

	public EventsDao(ConnectionSource connectionSource) throws SQLException { 
		super(connectionSource, Events.class);
	}

	public void send(Events events){
		try {
			// A failure is only printed, so the caller gets no signal that the insert did not
			// happen.
			super.create(events);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public List<Events> getAllLocalEvents() {
		List<Events> eventsList=new ArrayList();
		try {
			eventsList= queryAll();
		} catch (SQLException e) {
			Logger.logError(e, "ERROR getAllLocal EventsDao <%s>",e.getMessage());
			e.printStackTrace();
		}
		return eventsList;
	}

	public List<Events> getUnsyncedEvents() {
		List<Events> eventsList=new ArrayList();
		try {
			QueryBuilder<Events, Integer> qb = queryBuilder();
			Where<Events, Integer> where = qb.where();
			where.eq("OnSync",0);
			where.and();
			where.eq("lockstate",0);
			eventsList= query(qb.prepare());
		} catch (SQLException e) {
			Logger.logError(e, "ERROR getAllLocal EventsDao <%s>",e.getMessage());
		}
		return eventsList;
	}

}
