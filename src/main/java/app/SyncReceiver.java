/*
 * On each broadcast, reads the events not yet synced and sends them to the backend on the io
 * scheduler. Back on the main thread, it flags as synced only the events the server returns, then
 * logs a sync entry. Events the server leaves out stay unsynced for the next broadcast. A failed
 * call or database error is only logged.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.StatsLog;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.BlaanApplication;
import app.ui.DataManager;
import app.ui.EventsDao;
import rx.schedulers.Schedulers;
import app.ui.LogStore;
import app.ui.Logger;
import app.ui.MainThreadScheduler;
import rx.Subscriber;

/**
 * Alarm target of OnBootSyncRecevier: uploads the unsynced events and marks the ones the server
 * accepted as synced.
 */
public class SyncReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final DataManager database = new DataManager();
        final EventsDao eventsDao = database.getEventsDao();
        final List<Events> events = eventsDao.getUnsyncedEvents();
        // With nothing to send, no request is made and no sync entry is logged.
        if (events.isEmpty()) return;
        new BlaanApplication().getComponent().getApiService().syncEvents(events)
                .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber<List<Events>>() {
                    @Override
                    public void onNext(List<Events> accepted) {
                        // Matching is by id, so the returned objects need not be the sent
                        // instances. If ids 1, 2 and 3 are sent and 1 and 3 come back, only 1 and
                        // 3 are flagged.
                        Set<Long> ids = new HashSet<>();
                        for (Events event : accepted) ids.add(event.getId());
                        try {
                            for (Events event : events) {
                                if (!ids.contains(event.getId())) continue;
                                // The local copies from the query are updated, not the returned
                                // ones.
                                event.setOnSync(1);
                                eventsDao.update(event);
                            }
                            // Written only after every accepted event is updated; an SQL failure
                            // skips it and is logged through onError.
                            database.getLogStore().create(new StatsLog(LogStore.SYNC, new Date().toString()));
                        } catch (SQLException e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(e, "Event sync failed <%s>", e.getMessage());
                    }
                });
    }
}
