package app.ui;

/**
 * An easing function (time, begin, change, duration) to value. Subclasses implement it under one
 * of three names; each name reaches that implementation.
 */
public abstract class Easing {

    public Float ease(float time, float begin, float change, float duration) {
        return calculate(time, begin, change, duration);
    }

    public Float calculate(float time, float begin, float change, float duration) {
        return interpolate(time, begin, change, duration);
    }

    public Float interpolate(float time, float begin, float change, float duration) {
        return ease(time, begin, change, duration);
    }
}
