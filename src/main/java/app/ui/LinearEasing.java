/*
 * Linear easing, where the value moves evenly: time 250 of 1000, start 0 and delta 8 give 2.
 */
package app.ui;

public class LinearEasing extends Easing {
    @Override
    public Float interpolate(float timeMillis, float start, float delta, float durationMillis) {
        return delta * timeMillis / durationMillis + start;
    }
}
