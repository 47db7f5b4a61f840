package app.ui;

import android.graphics.drawable.Drawable;

/** Stand-in for the ads SDK's app-install ad mapper: the ad's assets as the SDK renders them. */
public class NativeAdMapperBase extends AdMapperBase {

    CharSequence text;
    Drawable icon;
    String price;

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
