package app.ui;

import android.support.v4.util.ArrayMap;

/** Stand-in for the Play services availability failure: the outcome of each client. */
public class ConnectionFailures extends Exception {

    private final ArrayMap<ClientApiKey<?>, ConnectionOutcome> outcomes;

    public ConnectionFailures(ArrayMap<ClientApiKey<?>, ConnectionOutcome> outcomes) {
        this.outcomes = outcomes;
    }
}
