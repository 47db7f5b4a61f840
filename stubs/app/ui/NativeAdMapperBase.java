package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Stand-in for the ads SDK's app-install ad mapper: the ad's assets as the SDK renders them. */
public class NativeAdMapperBase {

    String headline;
    CharSequence text;
    String callToAction;
    Drawable icon;
    String price;
    String store;
    boolean overrideImageClickHandling;
    boolean overrideClickHandling;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPrice(String price) {
        this.price = price;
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
