/*
 * Eases from begin to begin + change along circular arcs, slow at both ends.
 */
package app.ui;

public class CircEaseInOut extends Easing {

    @Override
    public Float ease(float time, float begin, float change, float duration) {
        // At the midpoint time becomes 1, which gives begin + change / 2.
        time /= duration / 2;
        if (time < 1)
            return -change / 2 * ((float) Math.sqrt(1 - time * time) - 1) + begin;
        return change / 2 * ((float) Math.sqrt(1 - (time -= 2) * time) + 1) + begin;
    }
}
