/*
 * Applies a pull with the given distance and displacement to an object that must be an EdgeEffect,
 * and always returns true.
 */
package app.ui;

import android.widget.EdgeEffect;

class EdgeEffectHelper {
    public static boolean pullEdge(Object edgeEffectObject, float deltaDistance, float displacement) {
        ((EdgeEffect) edgeEffectObject).onPull(deltaDistance, displacement);
        return true;
    }
}
