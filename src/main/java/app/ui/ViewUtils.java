package app.ui;

import android.support.v4.view.ViewCompat;
import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view lookup helpers (butterknife.internal.Utils) under the name the bindings use,
 * plus the layout-direction lookup the popup helper uses.
 */
public class ViewUtils {

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
