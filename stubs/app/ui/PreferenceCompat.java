package app.ui;

import android.os.Bundle;

/** Stand-in: the support library's RemoteInput base (Entry) and its factory (DefaultEntry). */
public final class PreferenceCompat {

    public abstract static class Entry {

        public abstract String getKey();

        public abstract CharSequence getTitle();

        public abstract CharSequence[] getEntries();

        public abstract boolean isChecked();

        public abstract Bundle getExtras();

        public interface DefaultEntry {
        }
    }
}
