package app.ui;

import android.content.Context;

/**
 * Records the app's events and campaign counters in the local database, through the same DAOs
 * as {@link DataManager}.
 */
public class EventSender {

    private final DataManager data;

    public EventSender(Context context) {
        data = new DataManager(context);
    }

    public EventsDao getService() {
        return data.getEventsDao();
    }

    public EventsDao getBackend() {
        return data.getEventsDao();
    }

    public EventsDao getApi() {
        return data.getEventsDao();
    }

    public EventsDao getEventStore() {
        return data.getEventsDao();
    }

    public EventsDao getEventDao() {
        return data.getEventsDao();
    }

    public EventsDao getEventsDao() {
        return data.getEventsDao();
    }

    public CampaignDao getCampaignDao() {
        return data.getCampaignDao();
    }

    public CampaignDao getCampaignStore() {
        return data.getCampaignDao();
    }
}
