package app.ui;

import android.content.Context;

/*
 * Stand-ins for the ads SDK's component singletons that AppComponents holds. There is no ad
 * network here: only the members AdsInitializer calls do anything.
 */

final class AppComponentParts {
    private AppComponentParts() {
    }
}

class Storage {
}

/** The ads SDK's network client: records the context and settings it was started with. */
class Network {
    private final Storage storage;
    private Context context;
    private AdSettings settings;

    Network(Storage storage) {
        this.storage = storage;
    }

    void start(Context context, AdSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}

/** The ads SDK's preferences: read from the app's shared preferences. */
class Preferences {
    private android.content.SharedPreferences preferences;

    void load(Context context) {
        preferences = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }
}

/** The ads SDK's reporter: the test devices registered in this process. */
class Reporter {
    private final java.util.Set<String> testDevices = new java.util.HashSet<>();

    void registerDevice(Context context, AdSettings settings, boolean testDevice, String placement, String deviceId, android.os.Bundle extras) {
        if (testDevice) {
            testDevices.add(deviceId);
        }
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

class EventBus3 {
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

class Tracker2 {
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

class Timer2 {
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
