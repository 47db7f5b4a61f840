package app.ui;

import android.animation.ObjectAnimator;

/**
 * ObjectAnimatorFactory under its short name.
 */
public class tm extends ObjectAnimatorFactory {

    public static ObjectAnimator ˎ(Object target, String property, float... values) {
        return ofFloat(target, property, values);
    }
}
