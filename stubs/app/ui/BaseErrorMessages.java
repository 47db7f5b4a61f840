package app.ui;

import android.content.res.Resources;
import android.util.SparseIntArray;

/** Phone-verification stand-in: error texts from string resources, by error code. */
class BaseErrorMessages implements ErrorMessages {
    protected final SparseIntArray messageIds = new SparseIntArray();
    private final Resources resources;

    BaseErrorMessages(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String getError(int code) {
        return resources.getString(messageIds.get(code));
    }
}
