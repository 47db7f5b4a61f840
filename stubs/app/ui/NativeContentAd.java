package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.List;

/** Stand-in for the ads SDK's content native ad. */
public abstract class NativeContentAd {

    public abstract CharSequence getHeadline();

    /**
     * The ads SDK's getImages and getLogo give image wrappers, not Drawables.
     */
    public abstract List<Drawable> getImages();

    public abstract CharSequence getBody();

    public abstract Drawable getLogo();

    public abstract CharSequence getAdvertiser();

    public abstract Double getStarRating();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getStore();

    public abstract Bundle getExtras();

    public interface NativeContentAdListener {
        void onContentAdLoaded(NativeContentAd nativeContentAd);
    }
}
