package app.ui;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Static wrappers that take Object, so callers need no AccessibilityNodeInfo types. Each casts its
 * argument and throws ClassCastException on a wrong type.
 */
class AccessibilityNodeHelper {
    public static boolean removeAccessibilityAction(Object obj, Object obj2) {
        return ((AccessibilityNodeInfo) obj).removeAction((AccessibilityNodeInfo.AccessibilityAction) obj2);
    }

    public static Object obtainCollectionInfo(int i, int i2, boolean z, int i3) {
        return AccessibilityNodeInfo.CollectionInfo.obtain(i, i2, z, i3);
    }

    public static Object obtainCollectionItemInfo(int i, int i2, int i3, int i4, boolean z, boolean z2) {
        return AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, z, z2);
    }

    public static void setError(Object obj, CharSequence charSequence) {
        ((AccessibilityNodeInfo) obj).setError(charSequence);
    }

    /**
     * Package-private; the returned action is the kind removeAccessibilityAction expects.
     */
    static Object createAccessibilityAction(int i, CharSequence charSequence) {
        return new AccessibilityNodeInfo.AccessibilityAction(i, charSequence);
    }
}
