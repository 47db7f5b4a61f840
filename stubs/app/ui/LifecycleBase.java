package app.ui;

/** Stand-in for the Play services lifecycle callback of a host activity. */
public abstract class LifecycleBase {

    protected LifecycleBase(Object host) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    protected void onActivityResult(ConnectionResult result, int index) {
    }

    protected void onStop() {
    }
}
