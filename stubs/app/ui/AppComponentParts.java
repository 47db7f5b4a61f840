package app.ui;

import android.content.Context;

/*
 * Stand-ins for the ads SDK's component singletons that AppComponents holds. There is no ad
 * network here, so starting the network, loading its preferences and registering a test device
 * do nothing.
 */

class Storage {
}

class Network {
    Network(Storage storage) {
    }

    void start(Context context, AdSettings settings) {
    }
}

class Preferences {
    void load(Context context) {
    }
}

class Reporter {
    void registerDevice(Context context, AdSettings settings, boolean testDevice, String placement, String deviceId, android.os.Bundle extras) {
    }
}

/** The platform level the ads SDK runs on. */
class SdkLevel {
    final int sdkInt;

    private SdkLevel(int sdkInt) {
        this.sdkInt = sdkInt;
    }

    static SdkLevel from(int sdkInt) {
        return new SdkLevel(sdkInt);
    }
}

class ConfigLoader {
}

class ConfigFactory {
    static ConfigLoader create() {
        return new ConfigLoader();
    }
}

class AdEventBus {
}

class TaskQueue {
}

class Scheduler {
}

class ThreadPool {
}

class AdRequester {
}

class Clock {
}

class Cache {
}

class AdTracker {
}

class Permissions {
}

class Device {
}

class Encoder {
}

class AdIds {
}

class Sessions {
}

class Metrics {
}

class AdTimer {
}

class Throttler {
}

class Notifier {
}

class Uploader {
}

class Diagnostics {
}

class Experiments {
}

class Localization {
}

class FeatureFlags {
}

class Jobs {
}

class Vault {
}
