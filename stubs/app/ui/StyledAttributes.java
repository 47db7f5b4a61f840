package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

/** Stand-in: wraps the support library's TintTypedArray. */
public class StyledAttributes {

    private final TintTypedArray array;

    private StyledAttributes(TintTypedArray array) {
        this.array = array;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes));
    }

    public static StyledAttributes obtainStyledAttributes(Context context, AttributeSet set, int[] attrs) {
        return new StyledAttributes(TintTypedArray.obtainStyledAttributes(context, set, attrs));
    }

    public Drawable getDrawable(int index) {
        return array.getDrawable(index);
    }

    public CharSequence getText(int index) {
        return array.getText(index);
    }

    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public void recycle() {
        array.recycle();
    }
}
