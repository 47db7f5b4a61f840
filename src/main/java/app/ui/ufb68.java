package app.ui;

import android.view.View;

/**
 * Obfuscated name of ViewUtils: ˊ = findRequiredViewAsType, ˋ = findRequiredView.
 */
public class ufb68 extends ViewUtils {

    public static <T> T ˊ(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static View ˋ(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }
}
