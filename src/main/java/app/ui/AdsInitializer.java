/*
 * Process-wide singleton that starts the SDK. getInstance builds one object from the application
 * context and the first caller's settings, and initialize runs startup only once. Mute and scale
 * values sit under a separate per-object lock. Debug menus and test-device registration use the
 * same stored context and settings.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

@Preserved
public class AdsInitializer extends AdsBase {

    private static final Object instanceLock = new Object();
    private static AdsInitializer instance;
    private final Object stateLock;
    private final Context context;
    private AdSettings settings;
    private boolean initialized;
    /**
     * A negative value means no scale has been set; hasScale reports true only for zero or above.
     */
    private float scale = -1;
    private boolean muted;

    AdsInitializer(Context context, AdSettings settings) {

        stateLock = new Object();
        this.context = context;
        this.settings = settings;
        this.initialized = false;
    }

    public static AdsInitializer getInstance(Context context, AdSettings settings) {
        synchronized (instanceLock) {
            if (instance == null) {
                // Later calls get this same object even if they pass other settings, and only the
                // application context is kept, not the caller's context.
                instance = new AdsInitializer(context.getApplicationContext(), settings);
            }
            return instance;
        }
    }

    public static AdsInitializer peekInstance() {
        synchronized (instanceLock) {
            return instance;
        }
    }

    public boolean isMuted() {
        synchronized (stateLock) {
            return muted;
        }
    }

    protected DebugMenu createDebugMenu(ContextSource contextSource, String placement) {
        if (contextSource == null) {
            return null;
        }
        // A null from unwrap is handled like a null source, so callers see a single failure case.
        Context context = ContextUtils.unwrap(contextSource);
        if (context == null) {
            return null;
        }
        DebugMenu debugMenu = new DebugMenu(context);
        debugMenu.setPlacement(placement);
        return debugMenu;
    }

    @Override
    public void setScale(float scale) {
        synchronized (stateLock) {
            this.scale = scale;
        }
    }

    public float getScale() {
        synchronized (stateLock) {
            return scale;
        }
    }

    @Override
    public void registerTestDevice(String androidID) {

        SdkUtils.attach(context);
        // Registration happens only for a non-empty ID while test mode is on; otherwise the call
        // just attaches the context.
        if (!TextUtils.isEmpty(androidID) && SdkUtils.testMode.get()) {
            AppComponents.getReporter().registerDevice(context, settings, true, null, androidID, null);
        }
    }

    @Override
    public void openDebugMenu(ContextSource contextSource, String placement) {

        DebugMenu debugMenu = createDebugMenu(contextSource, placement);
        if (debugMenu == null) {
            AdsLog.error("Context is null. Failed to open debug menu.");
        } else {
            debugMenu.show();
        }
    }

    @Override
    public void initialize() {

        // The flag is read and set in one locked block, so among concurrent callers only the first
        // goes on to start the network and load preferences.
        synchronized (instanceLock) {
            if (initialized) {
                AdsLog.warn("Mobile ads is initialized already.");
                return;
            } else {
                initialized = true;
            }
        }
        SdkUtils.attach(context);

        AppComponents.getNetwork().start(context, settings);
        AppComponents.getPreferences().load(context);
    }

    @Override
    public void setMuted(boolean muted) {
        synchronized (stateLock) {
            this.muted = muted;
        }
    }

    public boolean hasScale() {
        synchronized (stateLock) {
            return scale >= 0;
        }
    }
}
