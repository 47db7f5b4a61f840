package app.ui;

/** ConnectionOutcome under the name the client states use. */
public class ConnectResult extends ConnectionOutcome {

    public ConnectResult(int errorCode) {
        super(errorCode);
    }
}
