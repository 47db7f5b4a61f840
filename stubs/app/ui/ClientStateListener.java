package app.ui;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Stand-in for the Play services client's connection contract. */
public interface ClientStateListener {

    <A extends ApiDescriptor.BaseClient, T extends ApiCalls.ApiMethod<? extends ApiResult, A>> T execute(T method);

    void connect();

    void onConnected(Bundle bundle);

    void onConnectionFailed(ConnectionResult result, ApiDescriptor<?> api, int priority);

    void clearResults();

    void onConnectionReady();

    void onConnectionSuspended(int cause);

    void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args);

    boolean isConnected();

    interface Callbacks {

        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause, boolean reconnecting);
    }
}
