package app.ui;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * Stand-in for the Play services client's connecting state. Like the disconnected state it runs no
 * calls; a connection moves the manager to connected, a failure is stored for its client and moves
 * it back to disconnected.
 */
public class PendingConnectionState extends IdleState {

    private final ClientStateManager manager;

    public PendingConnectionState(ClientStateManager manager, AvailabilityHelper availability, Map<ApiDescriptor<?>, Integer> priorities, ClientConfig config, ApiDescriptor.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder, Lock lock, Context context) {
        super(manager);
        this.manager = manager;
    }

    @Override
    public void onConnected(Bundle bundle) {
        manager.transitionToConnected();
        manager.listener.onConnected(bundle);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, ApiDescriptor<?> api, int priority) {
        manager.connectionResults.put(api.getClientKey(), result);
        manager.transitionToFailed(result);
    }

    @Override
    public boolean connect() {
        manager.disconnectClients();
        manager.transitionToFailed(null);
        return true;
    }

    @Override
    public void disconnect() {
    }
}
