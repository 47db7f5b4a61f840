package app.ui;

/** Stand-in for the ads SDK's ad event listener. */
public abstract class AdListener implements AdLoadResult.Receiver {

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
