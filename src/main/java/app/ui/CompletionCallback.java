package app.ui;

/**
 * Deprecated. MediationNativeAdapter2 extends it, so native adapters must also implement
 * onComplete.
 */
@Deprecated
public interface CompletionCallback {

    void onComplete();

}
