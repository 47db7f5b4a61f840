package app.ui;

/**
 * Deprecated. LegacyMediationNativeAdapter extends it, so native adapters must also implement
 * onComplete.
 */
@Deprecated
public interface CompletionCallback {

    void onComplete();

}
