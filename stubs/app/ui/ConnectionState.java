package app.ui;

import android.os.Bundle;

/**
 * Stand-in for the Play services client's connection state contract. connect() leaves the state
 * (true when it did) and disconnect() starts connecting, as the state manager calls them.
 */
public interface ConnectionState {

    <A extends ApiDescriptor.BaseClient, T extends ApiCalls.ApiMethod<? extends ApiResult, A>> T execute(T method);

    void onConnectionStarted();

    void onConnected(Bundle bundle);

    void onConnectionFailed(ConnectionResult result, ApiDescriptor<?> api, int priority);

    boolean connect();

    void disconnect();

    void onConnectionSuspended(int cause);
}
