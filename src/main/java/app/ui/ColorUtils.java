/*
 * Alpha-composites one ARGB color over another and replaces a color's alpha byte. compositeColors
 * computes the combined alpha first, then hands it to blendChannel, which divides each weighted
 * RGB channel by it.
 */
package app.ui;

import android.graphics.Color;

public final class ColorUtils {

    private static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int a = combineAlpha(fgAlpha, bgAlpha);
        int r = blendChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = blendChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = blendChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    private static int combineAlpha(int alpha1, int alpha2) {
        // Combined opacity, truncated by integer division; for example foreground alpha 128 over
        // background alpha 0 gives 255 - 255*127/255 = 128, and anything over alpha 255 stays 255.
        return 255 - (255 - alpha2) * (255 - alpha1) / 255;
    }

    private static int blendChannel(int c1, int a1, int c2, int a2, int a) {
        // Both inputs fully transparent gives a combined alpha of 0, so the channel is set to 0
        // instead of dividing by zero.
        return a == 0 ? 0 : (c1 * 255 * a1 + c2 * a2 * (255 - a1)) / (a * 255);
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        } else {
            // 16777215 is 0x00FFFFFF, which keeps the RGB bytes; the new alpha is shifted into the
            // top byte.
            return color & 16777215 | alpha << 24;
        }
    }

}
