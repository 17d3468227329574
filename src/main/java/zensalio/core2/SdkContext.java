/*
 * Process-wide static holder for SDK state: start time, app context, config manager, registry,
 * report settings and a lazily built device-id store. The registry and report config exist from
 * class load. The context and config manager stay null until init runs. Calling getManager before
 * init would build the store with a null context.
 */
package zensalio.core2;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import zensalio.config3.ConfigManager;
import zensalio.config3.DeviceIdStore;
import zensalio.config3.ReportConfig;

public abstract class SdkContext {

    private static long startTime;

    private static ReportConfig helper = new ReportConfig();
    private static ComponentRegistry registry = new ComponentRegistry();

    public static int getLevel() {
        return level;
    }

    public static ComponentRegistry getRegistry() {
        return registry;
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    private static boolean initialized;
    private static String channel = "default";
    private static Context appContext;

    private static ConfigManager configManager;


    private static volatile int level;
    private static volatile String appId;


    private static volatile ConcurrentHashMap cache;


    /**
     * Repeated calls are not guarded: each one resets the start time and replaces the config
     * manager.
     */
    public static void init(Context context, AppInfo app) {
        startTime = System.currentTimeMillis();
        appContext = context;
        configManager = new ConfigManager(context, app);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }


    public static ConcurrentHashMap getCache() {
        return cache;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppId() {
        return appId;
    }

    private static volatile DeviceIdStore manager = null;

    /**
     * Double-checked locking. The volatile field lets the unlocked check see a fully built store.
     * The second check inside the lock stops two threads from each creating one.
     */
    public static DeviceIdStore getManager() {
        if (manager == null) {
            synchronized (SdkContext.class) {
                if (manager == null) {
                    manager = new DeviceIdStore(appContext);
                }
            }
        }
        return manager;
    }


    public static Context getAppContext() {
        return appContext;
    }

    public static ReportConfig getHelper() {
        return helper;
    }
}
