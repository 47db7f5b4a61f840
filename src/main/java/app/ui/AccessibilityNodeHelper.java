/*
 * Thin wrappers that take and return plain Object and cast each argument to AccessibilityNodeInfo
 * or one of its nested types before forwarding to the matching framework call, so passing any
 * other type throws ClassCastException.
 */
package app.ui;

import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityNodeHelper {
    public static boolean removeAccessibilityAction(Object info, Object action) {
        return ((AccessibilityNodeInfo) info).removeAction((AccessibilityNodeInfo.AccessibilityAction) action);
    }

    public static Object obtainCollectionInfo(int rowCount, int columnCount, boolean hierarchical, int selectionMode) {
        // The counts, the hierarchical flag and the selection mode go to the framework unchanged,
        // and its CollectionInfo comes back typed only as Object.
        return AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode);
    }

    public static Object obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected);
    }

    public static void setError(Object info, CharSequence error) {
        ((AccessibilityNodeInfo) info).setError(error);
    }

    static Object createAccessibilityAction(int actionId, CharSequence label) {
        return new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
    }
}
