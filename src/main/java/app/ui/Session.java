/*
 * Declares start, stop and reset, with a Builder that packs an integer capabilities value into a
 * Bundle.
 */
package app.ui;

import android.os.Bundle;

public interface Session {

    void start();

    void stop();

    void reset();

    class Builder {
        private int capabilities;

        public Builder setCapabilities(int capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // Zero is stored if setCapabilities was never called.
            bundle.putInt("capabilities", capabilities);
            return bundle;
        }
    }
}
