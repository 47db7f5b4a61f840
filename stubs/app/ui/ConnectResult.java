package app.ui;

/**
 * Stand-in for the Play services connection result: ConnectionOutcome under the name the client
 * states use.
 */
public class ConnectResult extends ConnectionOutcome {

    public ConnectResult(int errorCode) {
        super(errorCode);
    }
}
