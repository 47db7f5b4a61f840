package app.ui;

import android.os.Bundle;

/** Stand-in for the Play services client's disconnected state. */
public class IdleState implements ConnectionState {

    private final ClientStateManager manager;

    public IdleState(ClientStateManager manager) {
        this.manager = manager;
    }

    @Override
    public <A extends ApiDescriptor.BaseClient, T extends ApiCalls.ApiMethod<? extends ApiResult, A>> T execute(T method) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public void onConnectionStarted() {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, ApiDescriptor<?> api, int priority) {
    }

    @Override
    public boolean connect() {
        return true;
    }

    @Override
    public void disconnect() {
        manager.transitionToConnecting();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
