/*
 * Declares two callbacks, onResume and onPause, for implementers to receive.
 */
package app.ui;

public interface LifecycleListener {

    void onResume();

    void onPause();
}
