package app.ui;

/** Stand-in for the Play services API manager's connection-resolution side. */
public interface ClientConnectionManager {

    void onFragmentStarted(LifecycleFragment fragment);

    void onConnectionFailure(ConnectionResult result, int index);

    void onResolutionComplete();

    void onFragmentPaused(LifecycleFragment fragment);
}
