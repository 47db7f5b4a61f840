package app.ui;

/** Phone-verification stand-in: keeps the signed-in session in memory. */
public class SessionStore<S> {
    private S activeSession;

    public S getActiveSession() {
        return activeSession;
    }

    public void save(S session) {
        activeSession = session;
    }
}
