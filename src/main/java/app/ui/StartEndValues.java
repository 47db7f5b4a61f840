/*
 * Keeps left and right values and maps them to start and end by layout direction. setAbsolute
 * stores defaults, and setRelative overrides individual sides. setRtl recomputes left and right
 * from the stored explicit values, falling back to the defaults for unset sides.
 */
package app.ui;

// Integer.MIN_VALUE marks a value that has not been set.
public class StartEndValues {
    private int left = 0;
    private int right = 0;

    /**
     * Start and end exactly as last passed to setRelative, including unset markers.
     */
    private int explicitLeft = Integer.MIN_VALUE;
    private int explicitRight = Integer.MIN_VALUE;

    private int defaultLeft = 0;
    private int defaultRight = 0;

    private boolean isRtl = false;
    private boolean hasExplicit = false;

    public StartEndValues() {

    }

    public int getStart() {
        // In right-to-left layout, start is the right side.
        return isRtl ? right : left;
    }

    public int getEnd() {
        return isRtl ? left : right;
    }

    /**
     * An unset argument leaves that side unchanged now, but it is still recorded, so a later
     * direction change falls back to the default for it.
     */
    public void setRelative(int start, int end) {
        explicitLeft = start;
        explicitRight = end;
        hasExplicit = true;

        if (isRtl) {
            if (end != Integer.MIN_VALUE) {
                left = end;
            }
            if (start != Integer.MIN_VALUE) {
                right = start;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                left = start;
            }
            if (end != Integer.MIN_VALUE) {
                right = end;
            }
        }
    }

    public void setAbsolute(int left, int right) {
        // Clearing the flag makes the next direction change discard earlier relative values and
        // restore the defaults.
        hasExplicit = false;
        if (left != Integer.MIN_VALUE) {
            defaultLeft = left;
            this.left = left;
        }
        if (right != Integer.MIN_VALUE) {
            defaultRight = right;
            this.right = right;
        }
    }

    public void setRtl(boolean rtl) {
        // Returning early when the direction is unchanged keeps the current values from being
        // reset.
        if (rtl == isRtl) {
            return;
        }
        isRtl = rtl;
        if (hasExplicit) {
            if (rtl) {
                // Example: setAbsolute(5, 7), setRelative(10, unset), then setRtl(true) gives left
                // = defaultLeft 5 and right = explicitLeft 10, so getStart returns 10.
                left = explicitRight != Integer.MIN_VALUE ? explicitRight : defaultLeft;
                right = explicitLeft != Integer.MIN_VALUE ? explicitLeft : defaultRight;
            } else {
                left = explicitLeft != Integer.MIN_VALUE ? explicitLeft : defaultLeft;
                right = explicitRight != Integer.MIN_VALUE ? explicitRight : defaultRight;
            }
        } else {
            left = defaultLeft;
            right = defaultRight;
        }
    }
}
