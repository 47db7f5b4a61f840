/*
 * Forwards its start, pause, stop and activity results to the ClientConnectionManager given at
 * construction. It keeps a set of pending request keys, which getPendingRequests returns as the
 * live set rather than a copy. Pause is reported only when that set is non-empty.
 */
package app.ui;

import android.support.v4.util.ArraySet;

public class LifecycleFragment extends LifecycleBase {
    private ArraySet<ClientApiKey<?>> pendingRequests = new ArraySet<>();
    private ClientConnectionManager helper;

    ArraySet<ClientApiKey<?>> getPendingRequests() {
        return this.pendingRequests;
    }

    @Override
    public void onStart() {
        super.onStart();
        helper.onFragmentStarted(this);
    }

    @Override
    protected void onActivityResult(ConnectionResult result, int index) {
        helper.onConnectionFailure(result, index);
    }

    @Override
    protected void onStop() {
        // Forwards to the helper without calling the superclass's onStop.
        helper.onResolutionComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!pendingRequests.isEmpty()) {
            helper.onFragmentPaused(this);
        }

    }

    /**
     * The helper hears about this fragment's start, pause, stop and results.
     */
    protected LifecycleFragment(ClientConnectionManager helper) {
        super(null);
        this.helper = helper;
    }
}
