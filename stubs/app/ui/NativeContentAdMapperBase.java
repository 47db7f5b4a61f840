package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import java.util.List;

/** Stand-in for the ads SDK's content ad mapper: the ad's assets as the SDK renders them. */
public class NativeContentAdMapperBase {

    String headline;
    List<Drawable> images;
    String body;
    Drawable logo;
    String advertiser;
    double starRating;
    String callToAction;
    String store;
    boolean overrideImageClickHandling;
    boolean overrideClickHandling;
    Bundle extras;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setImages(List<Drawable> images) {
        this.images = images;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setLogo(Drawable logo) {
        this.logo = logo;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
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

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void trackView(View view) {
    }
}
