/*
 * Exposes a read-only entry through the RemoteInput getters, each returning one private field. At
 * class load it picks one of three empty Impl strategies by the running SDK level and builds the
 * shared DEFAULT_STATE factory.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;

public final class DefaultPreferenceEntry extends RemoteInputCompatBase.RemoteInput {

    /**
     * Chosen once in the static initializer and shared by every instance.
     */
    private static Impl impl;
    private String title;
    private CharSequence message;
    private CharSequence[] items;
    private boolean checked;
    private Bundle extras;

    static {
        // Highest level is tested first, so an API 20 device never falls into the JELLY_BEAN
        // branch; for example, SDK 19 gets ApiLevel16Impl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DefaultPreferenceEntry.impl = new ApiLevel20Impl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            DefaultPreferenceEntry.impl = new ApiLevel16Impl();
        } else {
            DefaultPreferenceEntry.impl = new BaseImpl();
        }

        // The blank final DEFAULT_STATE is assigned here, exactly once, even though it is declared
        // further down.
        DEFAULT_STATE = new RemoteInputCompatBase.RemoteInput.Factory() {
        };

    }

    public static final RemoteInputCompatBase.RemoteInput.Factory DEFAULT_STATE;


    @Override
    public String getKey() {
        // The key comes from the title field, while getTitle returns the message field.
        return this.title;
    }

    @Override
    public CharSequence getTitle() {
        return this.message;
    }

    @Override
    public CharSequence[] getEntries() {
        return this.items;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public Bundle getExtras() {
        return this.extras;
    }

    static class ApiLevel20Impl implements Impl {
    }

    static class ApiLevel16Impl implements Impl {
    }

    static class BaseImpl implements Impl {
    }


    interface Impl {
    }
}
