/*
 * Draws the three-bar menu icon that turns into a back arrow as progress goes from 0 to 1, styled
 * from the appcompat DrawerArrowToggle theme attributes. Each setter changes one paint or geometry
 * value and calls invalidateSelf only when the value differs. draw rebuilds a single Path on every
 * call by interpolating bar lengths, gaps and the head angle with lerp. It then centres the canvas
 * and may rotate it before stroking the path.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;

public class DrawerArrowDrawable extends Drawable {
    /**
     * 45 degrees in radians: the angle the two head lines reach at progress 1.
     */
    private static final float ARROW_ANGLE = ((float) Math.toRadians(45.0d));
    /**
     * Set to 2 by the constructor. draw's switch sends 2 to its default case, which rotates only
     * when the layout direction is 1 (right-to-left).
     */
    private int direction;
    private float arrowHeadLength;
    private float arrowShaftLength;
    private float barLength;
    private float barGap;
    /**
     * Half the stroke width times cos 45°, set in setThickness. It trims the middle bar and sets
     * where the head lines end at progress 1.
     */
    private float strokeOffset;
    /**
     * 0 draws the bars and 1 draws the full arrow; neither the setter nor draw clamps the value.
     */
    private float progress;
    private boolean flipped;
    private boolean spin;
    private final Path arrowPath;
    private final Paint paint;
    /**
     * Intrinsic width and height in pixels, read once from the theme.
     */
    private final int size;

    public DrawerArrowDrawable(Context context) {
        this.paint = new Paint();
        this.arrowPath = new Path();
        this.flipped = false;
        this.direction = 2;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // Reads from the theme's drawerArrowStyle, falling back to the appcompat base style; the
        // TypedArray is recycled once every value has been read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(ta.getColor(R.styleable.DrawerArrowToggle_color, 0));
        setThickness(ta.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f));
        setSpin(ta.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        // The gap, bar length and head length are rounded to whole pixels, but the shaft length is
        // not.
        setBarGap((float) Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        this.size = ta.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = (float) Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = (float) Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = ta.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        ta.recycle();
    }

    public void setColor(int color) {
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            this.invalidateSelf();
        }

    }

    /**
     * Linear interpolation: t 0 gives a, t 1 gives b, and lerp(10, 20, 0.25) gives 12.5.
     */
    private static float lerp(float a, float b, float t) {
        return (b - a) * t + a;
    }

    public void setThickness(float thickness) {
        if (this.paint.getStrokeWidth() != thickness) {
            this.paint.setStrokeWidth(thickness);
            // With a thickness of 4, strokeOffset is 2 × cos 45°, about 1.41.
            this.strokeOffset = (float) (((double) (thickness / 2.0F) * Math.cos((double) ARROW_ANGLE)));
            this.invalidateSelf();
        }

    }

    public void setBarGap(float gap) {
        if (gap != this.barGap) {
            this.barGap = gap;
            this.invalidateSelf();
        }

    }

    public void setSpin(boolean spin) {
        if (this.spin != spin) {
            this.spin = spin;
            this.invalidateSelf();
        }

    }

    public void setFlipped(boolean flipped) {
        if (this.flipped != flipped) {
            this.flipped = flipped;
            this.invalidateSelf();
        }

    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        boolean canRotate = false;
        // 0 never rotates and 1 always does. 3 rotates in left-to-right layouts, and any other
        // value rotates in right-to-left ones.
        switch (this.direction) {
            case 0:
                canRotate = false;
                break;
            case 1:
                canRotate = true;
                break;
            case 3:
                canRotate = DrawableCompat.getLayoutDirection(this) == 0;
                break;
            default:
                canRotate = DrawableCompat.getLayoutDirection(this) == 1;
        }

        // At progress 0 the head lines are as long as a bar. At 1 they reach
        // sqrt(2)·arrowHeadLength, the diagonal of a square whose side is arrowHeadLength.
        float arrowWidth = lerp(this.barLength, (float) Math.sqrt((double) (this.arrowHeadLength * this.arrowHeadLength * 2.0F)), this.progress);
        float barHeadWidth = lerp(this.barLength, this.arrowShaftLength, this.progress);
        float barAndInnerArrowGap = (float) Math.round(lerp(0.0F, this.strokeOffset, this.progress));
        float arrowRotation = lerp(0.0F, ARROW_ANGLE, this.progress);
        // Sweeps from -180 to 0 or from 0 to 180 depending on canRotate, so the icon turns half a
        // circle while it morphs.
        float canvasRotate = lerp(canRotate ? 0.0F : -180.0F, canRotate ? 180.0F : 0.0F, this.progress);
        // Horizontal and vertical extents of each head line, rounded to whole pixels. At progress
        // 0 the rotation is 0, so the lines lie flat as full-length bars.
        float arrowEdge = (float) ((double) arrowWidth * Math.cos((double) arrowRotation));
        arrowEdge = (float) Math.round(arrowEdge);
        float arrowWidth2 = (float) ((double) arrowWidth * Math.sin((double) arrowRotation));
        arrowWidth2 = (float) Math.round(arrowWidth2);
        this.arrowPath.rewind();
        // Vertical offset of the outer lines from the middle bar: one stroke width plus the gap at
        // progress 0, moving to -strokeOffset at 1.
        float middleBarSize = this.paint.getStrokeWidth() + this.barGap;
        float middleBarCut = -this.strokeOffset;
        float rotationProgress = lerp(middleBarSize, middleBarCut, this.progress);
        // Middle bar, shortened at each end by barAndInnerArrowGap as progress rises.
        this.arrowPath.moveTo(-barHeadWidth / 2.0F + barAndInnerArrowGap, 0.0F);
        this.arrowPath.rLineTo(barHeadWidth - 2.0F * barAndInnerArrowGap, 0.0F);
        // The upper and lower lines start at the left end of the bar span and run right by
        // arrowEdge, one down and one up by arrowWidth2.
        this.arrowPath.moveTo(-barHeadWidth / 2.0F, rotationProgress);
        this.arrowPath.rLineTo(arrowEdge, arrowWidth2);
        this.arrowPath.moveTo(-barHeadWidth / 2.0F, -rotationProgress);
        this.arrowPath.rLineTo(arrowEdge, -arrowWidth2);
        this.arrowPath.close();
        // save and restore keep the translate and rotate from reaching whatever the caller draws
        // next on this canvas.
        canvas.save();
        float canvasRotate2 = this.paint.getStrokeWidth();
        // With height 24, stroke 2 and gap 3: bottomBarOffset = 24 - 6 - 6 = 12, extraBarOffset =
        // 12 / 4 * 2 = 6, and yMiddle = 6 + 3 + 3 = 12.
        int bottomBarOffset = (int) ((float) bounds.height() - 3.0F * canvasRotate2 - this.barGap * 2.0F);
        int extraBarOffset = bottomBarOffset / 4 * 2;
        float yMiddle = (float) ((double) ((float) extraBarOffset) + ((double) canvasRotate2 * 1.5D + (double) this.barGap));
        canvas.translate((float) bounds.centerX(), yMiddle);
        // With spin on, the rotation direction flips when exactly one of flipped and canRotate is
        // true. With spin off, only a fixed 180-degree turn is applied, and only when canRotate is
        // true.
        if (this.spin) {
            canvas.rotate(canvasRotate * (float) (this.flipped ^ canRotate ? -1 : 1));
        } else if (canRotate) {
            canvas.rotate(180.0F);
        }

        canvas.drawPath(this.arrowPath, this.paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            this.invalidateSelf();
        }

    }
}
