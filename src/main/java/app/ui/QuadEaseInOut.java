/*
 * Quadratic ease-in-out that speeds up over the first half of the duration and slows over the
 * second.
 */
package app.ui;

public class QuadEaseInOut extends Easing {

    @Override
    public Float interpolate(float timeMillis, float start, float delta, float durationMillis) {
        // Time is scaled to run from 0 to 2, and values below 1 fall in the speeding-up half.
        float time = timeMillis / (durationMillis / 2);
        if (time < 1.0f) {
            return delta / 2.0f * time * time + start;
        }
        time = time - 1;
        return -delta / 2.0f * (time * (time - 2) - 1) + start;
    }

}
