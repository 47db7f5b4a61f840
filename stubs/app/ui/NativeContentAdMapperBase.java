package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.List;

/** Stand-in for the ads SDK's content ad mapper: the ad's assets as the SDK renders them. */
public class NativeContentAdMapperBase extends AdMapperBase {

    List<Drawable> images;
    String body;
    Drawable logo;
    String advertiser;
    double starRating;
    Bundle extras;

    /**
     * The ads SDK's setImages and setLogo take image wrappers, not Drawables.
     */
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

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
