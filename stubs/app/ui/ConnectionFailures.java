package app.ui;

import android.support.v4.util.ArrayMap;

/** Stand-in for the Play services availability failure: the outcome of each client. */
public class ConnectionFailures extends Exception {

    private final ArrayMap<ClientApiKey<?>, ConnectionResult> outcomes;

    public ConnectionFailures(ArrayMap<ClientApiKey<?>, ConnectionResult> outcomes) {
        this.outcomes = outcomes;
    }
}
