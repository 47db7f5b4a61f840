package app.ui;

import android.os.Bundle;

/** Stand-in: the support library's RemoteInputCompatBase: the RemoteInput base and its Factory. */
public final class RemoteInputCompatBase {

    public abstract static class RemoteInput {

        public abstract String getKey();

        public abstract CharSequence getTitle();

        public abstract CharSequence[] getEntries();

        public abstract boolean isChecked();

        public abstract Bundle getExtras();

        public interface Factory {
        }
    }
}
