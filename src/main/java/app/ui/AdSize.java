/*
 * Provides a fixed set of named ad sizes, each wrapping an AdSizeImpl to which equality, hashing,
 * text, width and height all delegate.
 */
package app.ui;

@Deprecated
public final class AdSize {
   
    public static final AdSize SMART_BANNER = new AdSize(-1, -2, "mb");
    public static final AdSize BANNER = new AdSize(320, 50, "mb");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");
    private final AdSizeImpl impl;

    private AdSize(int width, int height, String unitId) {
        this(new AdSizeImpl(width, height));
    }

    public AdSize(AdSizeImpl impl) {
        this.impl = impl;
    }
    
    @Override
    public boolean equals(Object other) {
        // Another AdSize matches when its wrapped AdSizeImpl is equal, so a size built with the
        // public constructor can equal one of the constants; anything else, null included, is
        // unequal.
        if (!(other instanceof AdSize)) {
            return false;
        }
        AdSize otherAdSize = (AdSize) other;
        return this.impl.equals(otherAdSize.impl);
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public String toString() {
        return this.impl.toString();
    }

    public int getWidth() {
        return this.impl.getWidth();
    }

    public int getHeight() {
        return this.impl.getHeight();
    }
}
