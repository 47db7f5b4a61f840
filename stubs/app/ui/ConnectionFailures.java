package app.ui;

/** Stand-in for the Play services availability failure: the outcome of each client. */
public class ConnectionFailures extends Exception {

    private final CompactMap<ClientApiKey<?>, ConnectionOutcome> outcomes;

    public ConnectionFailures(CompactMap<ClientApiKey<?>, ConnectionOutcome> outcomes) {
        this.outcomes = outcomes;
    }
}
