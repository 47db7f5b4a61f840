/*
 * Holds one set of SDK service objects behind static getters. A static block builds an instance at
 * class load and stores it, and every getter reads the current instance under a lock and returns
 * one of its fields. Each component is created once in the constructor, so all callers of a getter
 * share the same object until setInstance swaps in a different instance. Subclasses can supply
 * their own components through the protected constructor and setInstance.
 */
package app.ui;

import android.os.Build;

@Preserved
public class AppComponents {

    /**
     * Written only through setInstance and read only through getInstance, both under the lock.
     */
    private static AppComponents instance;
    private final static Object lock = new Object();
    private final AdEventBus eventBus;
    private final TaskQueue taskQueue;
    private final Scheduler scheduler;
    private final ThreadPool threadPool;
    private final Storage storage;
    private final AdRequester adRequester;
    private final SdkLevel sdkLevel;
    private final Clock clock;
    private final Network network;
    private final Preferences preferences;
    private final ConfigLoader configLoader;
    private final Reporter reporter;
    private final Cache cache;
    private final AdTracker tracker;
    private final Permissions permissions;
    private final Device device;
    private final Encoder encoder;
    private final AdIds adIds;
    private final Sessions sessions;
    private final Metrics metrics;
    private final AdTimer timer;
    private final Throttler throttler;
    private final Notifier notifier;
    private final Uploader uploader;
    private final Diagnostics diagnosticsHolder;
    private final Experiments experiments;
    private final Localization localization;
    private final FeatureFlags flags;
    private final Jobs jobs;
    private final Vault vault;

    /**
     * Builds every component eagerly; no getter creates anything lazily.
     */
    protected AppComponents() {

        this.eventBus = new AdEventBus();
        this.taskQueue = new TaskQueue();
        this.scheduler = new Scheduler();
        this.threadPool = new ThreadPool();
        this.storage = new Storage();
        this.adRequester = new AdRequester();
        // The level is fixed from the device's API level when the instance is built and does not
        // change afterwards.
        this.sdkLevel = SdkLevel.from(Build.VERSION.SDK_INT);
        this.clock = new Clock();
        // Network receives the same Storage object that getStorage returns, so both share it;
        // storage must be assigned above this line.
        this.network = new Network(storage);
        this.preferences = new Preferences();
        // Unlike the other components, the loader comes from a factory, so its concrete type is
        // decided there.
        this.configLoader = ConfigFactory.create();
        this.reporter = new Reporter();
        this.cache = new Cache();
        this.tracker = new AdTracker();
        this.permissions = new Permissions();
        this.device = new Device();
        this.encoder = new Encoder();
        this.adIds = new AdIds();
        this.sessions = new Sessions();
        this.metrics = new Metrics();
        this.timer = new AdTimer();
        this.throttler = new Throttler();
        this.notifier = new Notifier();
        this.uploader = new Uploader();
        this.diagnosticsHolder = new Diagnostics();
        this.experiments = new Experiments();
        this.localization = new Localization();
        this.flags = new FeatureFlags();
        this.jobs = new Jobs();
        this.vault = new Vault();
    }

    public static SdkLevel getSdkLevel() {
        // Each getter calls getInstance again, so after setInstance it returns the replacement's
        // component; if the instance were null, the field access would throw NullPointerException.
        return getInstance().sdkLevel;
    }

    public static Metrics getMetrics() {
        return getInstance().metrics;
    }

    public static Network getNetwork() {
        return getInstance().network;
    }

    public static Experiments getExperiments() {
        return getInstance().experiments;
    }

    public static AdRequester getAdRequester() {
        return getInstance().adRequester;
    }

    public static Uploader getUploader() {
        return getInstance().uploader;
    }

    public static Notifier getNotifier() {
        return getInstance().notifier;
    }

    public static Diagnostics getDiagnostics() {
        return getInstance().diagnosticsHolder;
    }

    public static FeatureFlags getFlags() {
        return getInstance().flags;
    }

    public static Jobs getJobs() {
        return getInstance().jobs;
    }

    public static AdEventBus getEventBus() {
        return getInstance().eventBus;
    }

    public static Localization getLocalization() {
        return getInstance().localization;
    }

    private static AppComponents getInstance() {
        synchronized (lock) {
            // The lock makes an instance stored by setInstance on one thread visible to getters on
            // other threads.
            return instance;
        }
    }

    public static Preferences getPreferences() {
        return getInstance().preferences;
    }

    public static Vault getVault() {
        return getInstance().vault;
    }

    public static Scheduler getScheduler() {
        return getInstance().scheduler;
    }

    public static Reporter getReporter() {
        return getInstance().reporter;
    }

    public static Encoder getEncoder() {
        return getInstance().encoder;
    }

    public static Storage getStorage() {
        return getInstance().storage;
    }

    public static TaskQueue getTaskQueue() {
        return getInstance().taskQueue;
    }

    public static Cache getCache() {
        return getInstance().cache;
    }

    public static Permissions getPermissions() {
        return getInstance().permissions;
    }

    public static ThreadPool getThreadPool() {
        return getInstance().threadPool;
    }

    /**
     * Protected, so only this package and subclasses can swap the instance; objects fetched
     * earlier keep pointing at the old components.
     */
    protected static void setInstance(AppComponents appComponents) {
        synchronized (lock) {
            AppComponents.instance = appComponents;
        }
    }

    public static AdTracker getTracker() {
        return getInstance().tracker;
    }

    public static ConfigLoader getConfigLoader() {
        return getInstance().configLoader;
    }

    public static Sessions getSessions() {
        return getInstance().sessions;
    }

    public static AdIds getAdIds() {
        return getInstance().adIds;
    }

    public static Clock getClock() {
        return getInstance().clock;
    }

    public static Device getDevice() {
        return getInstance().device;
    }

    public static AdTimer getTimer() {
        return getInstance().timer;
    }

    static {
        // The lock field comes earlier in textual order, so it is already initialized when
        // setInstance synchronizes on it here.
        setInstance(new AppComponents());
    }
}
