/*
 * Two sizes are equal when their width and height both match, as with 320x50.
 */
package app.ui;

/** Stand-in for the ads SDK's ad size. */
public final class AdSizeImpl {

    private final int width;
    private final int height;

    public AdSizeImpl(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSizeImpl && ((AdSizeImpl) other).width == width && ((AdSizeImpl) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
