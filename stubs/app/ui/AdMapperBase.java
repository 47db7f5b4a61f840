package app.ui;

import android.view.View;

/**
 * Stand-in for the ads SDK's native ad mapper: the assets and click handling that its app-install
 * and content ad mappers share.
 */
public class AdMapperBase {

    String headline;
    String callToAction;
    String store;
    boolean overrideImageClickHandling;
    boolean overrideClickHandling;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setOverrideImageClickHandling(boolean override) {
        this.overrideImageClickHandling = override;
    }

    public void setOverrideClickHandling(boolean override) {
        this.overrideClickHandling = override;
    }

    public void trackView(View view) {
    }
}
