/*
 * Ease-in-back curve that first dips slightly below the start b, then rises to b + c at t = d.
 */
package app.ui;

public class EaseInBackInterpolator extends Easing {

    private float overshootTension = 1.70158f;

    @Override
    public Float calculate(float t, float b, float c, float d) {
        float s = overshootTension;
        t /= d;
        return c * t * t * ((s + 1) * t - s) + b;
    }

}
