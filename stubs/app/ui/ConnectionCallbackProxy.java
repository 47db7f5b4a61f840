package app.ui;

/** Stand-in for a Play services connection callback that reports to one state manager. */
public class ConnectionCallbackProxy {

    private ClientStateManager manager;

    public void attach(ClientStateManager manager) {
        this.manager = manager;
    }
}
