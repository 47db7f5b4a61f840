/*
 * Rebuilds a ProgressBar's styled drawables so that their bitmap parts draw as horizontally
 * repeating tiles in rounded rectangles. loadStyle reads the indeterminate and progress drawables,
 * runs the first through wrapAnimation and the second through tileDrawable, which walks wrapper
 * and layer drawables recursively. Layers whose id is progress or secondaryProgress, and every
 * animation frame, are clipped from the left. The first bitmap met is kept and returned by
 * getTileBitmap, which gives null until one is found.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.support.v4.graphics.drawable.WrappedDrawable;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

class ProgressBarTiler {
    private final ProgressBar progressBar;
    private Bitmap tileBitmap;

    /**
     * Order matters: index 0 is read as the indeterminate drawable and index 1 as the progress
     * drawable.
     */
    private static final int[] LOADING_ATTRS = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };


    ProgressBarTiler(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    void loadStyle(AttributeSet attrs, int defStyleAttr) {

        final TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(progressBar.getContext(), attrs,
                LOADING_ATTRS, defStyleAttr, 0);

        final Drawable indeterminateDrawable = attributes.getDrawable(0);
        if (indeterminateDrawable != null) {
            progressBar.setIndeterminateDrawable(wrapAnimation(indeterminateDrawable));
        }

        final Drawable progressDrawable = attributes.getDrawable(1);
        if (progressDrawable != null) {
            progressBar.setProgressDrawable(tileDrawable(progressDrawable, false));
        }

        // Released only after both drawables are read; the array must not be used afterwards.
        attributes.recycle();
    }

    /**
     * Other drawable types come back unchanged; a WrappedDrawable keeps its identity with its inner drawable
     * replaced.
     */
    private Drawable tileDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof WrappedDrawable) {
            final WrappedDrawable wrapper = (WrappedDrawable) drawable;
            final Drawable inner = wrapper.getWrappedDrawable();
            if (inner != null) {
                final Drawable newDrawable = tileDrawable(inner, clip);
                // The wrapper object itself is returned below, now wrapping the rebuilt inner
                // drawable.
                wrapper.setWrappedDrawable(newDrawable);
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) drawable;
            final int N = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];

            for (int i = 0; i < N; i++) {
                int id = background.getId(i);
                // Only progress and secondaryProgress layers are clipped; other layers, such as a
                // background, stay full width.
                outDrawables[i] = tileDrawable(background.getDrawable(i),
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }

            LayerDrawable newBg = new LayerDrawable(outDrawables);

            // The new LayerDrawable starts without ids, so they are copied back so that lookups by
            // layer id still find progress and secondaryProgress.
            for (int i = 0; i < N; i++) {
                newBg.setId(i, background.getId(i));
            }

            return newBg;

        } else if (drawable instanceof BitmapDrawable) {

            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap is kept, even when several layers hold bitmaps.
            if (this.tileBitmap == null) {
                this.tileBitmap = tileBitmap;
            }

            final ShapeDrawable shapeDrawable = new ShapeDrawable(createTileShape());

            // REPEAT tiles the bitmap along the width; CLAMP stretches its edge rows down the
            // height.
            final BitmapShader bitmapShader = new BitmapShader(tileBitmap,
                    Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);

            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

            // ClipDrawable draws the left part in proportion to its level out of 10000; for
            // example, level 2500 shows a quarter of the width.
            return (clip) ? new ClipDrawable(shapeDrawable, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL) : shapeDrawable;
        }

        return drawable;
    }

    private Drawable wrapAnimation(Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            final AnimationDrawable background = (AnimationDrawable) drawable;
            final int N = background.getNumberOfFrames();
            AnimationDrawable newBg = new AnimationDrawable();
            newBg.setOneShot(background.isOneShot());

            for (int i = 0; i < N; i++) {
                Drawable frame = tileDrawable(background.getFrame(i), true);
                // 10000 is the top level, so every clipped frame shows in full.
                frame.setLevel(10000);
                newBg.addFrame(frame, background.getDuration(i));
            }
            newBg.setLevel(10000);
            drawable = newBg;
        }
        return drawable;
    }

    private Shape createTileShape() {
        // Eight values give an x and a y radius for each of four corners, all 5 px; the nulls mean
        // no inner hole.
        final float[] radius = { 5, 5, 5, 5, 5, 5, 5, 5 };
        return new RoundRectShape(radius, null, null);
    }

    Bitmap getTileBitmap() {
        return tileBitmap;
    }
}
