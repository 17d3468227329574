/*
 * Builds and owns a logging pipeline. The nested builder collects options into a LogConfig,
 * resolves a per-process directory under a base path and returns a ready instance. Init turns that
 * config into a LoganConfig core whose single LogDispatcher is shared by a console logger, a log
 * writer and a transport session. Lifecycle callbacks, a crash reporter, a network receiver and a
 * startup task then run against that session. After release, the write, upload and level calls do
 * nothing, because they check the fields release clears.
 */
package zensalio.core3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.oplus.log.core.LoganConfig;

import java.util.ArrayList;
import java.util.List;

import zensalio.lifecycle.ActivityListener;
import zensalio.lifecycle.CrashReporter;
import zensalio.lifecycle.NetworkReceiver;
import zensalio.lifecycle.StartupTask;
import zensalio.crypto3.LogDispatcher;
import zensalio.data.RecordStore;
import zensalio.task.LogWriter;
import zensalio.task.TaskFactory;
import zensalio.upload.AppInfo;
import zensalio.upload.Settings2;
import zensalio.transport.TransportConfig;
import zensalio.transport.TransportSession;

/**
 * SDK 实现
 */
public final class LogSdk {

    /**
     * Process-wide flag; here it only decides whether a failed receiver unregistration prints its
     * stack trace.
     */
    private static boolean debug = false;
    private static boolean verbose = false;

    public static void setDebug(boolean opt) {
        debug = opt;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    /* 业务上下文 */
    private Context appContext;

    /* 日志组件 */
    private LogDispatcher dispatcher;
    private ConsoleLogger logger;

    /* 生命周期管理器 */
    private RecordStore lifecycleTracker;
    private CrashReporter appMonitor;
    private NetworkReceiver networkReceiver;

    /* 配置持有器 */
    private TransportConfig configHolder;

    /* 日志核心及写入任务 */
    private LoganConfig logCore;
    private LogWriter logWriter;

    public static Builder newBuilder() {
        return new Builder();
    }

    /* 构造函数私有化 */
    private LogSdk() {
    }

    /**
     * 初始化 SDK
     */
    public final void init(Context ctx, LogConfig config) {

        // A null config falls back to defaults, so the getter calls below never hit null.
        if (config == null) config = new LogConfig();

        // Without a context, appContext stays null: lifecycle registration is skipped, but the
        // crash reporter, receiver and startup task are still given the null context.
        if (ctx != null) {
            this.appContext = ctx.getApplicationContext();
            AppInfo.init(appContext);
        }

        // The dispatcher hands namePrefix to the thread as its log directory and dirPath as its cache path.
        LoganConfig.Builder coreBuilder = new LoganConfig.Builder();
        // Config fields are mapped crosswise: suffix becomes namePrefix, prefix becomes dirPath,
        // retry count becomes keep-days and label becomes tag. For example, with process name
        // com.app:push and files dir /files, the builder stores /files/com.app:push/ as suffix,
        // which lands here as namePrefix.
        coreBuilder.namePrefix = config.getSuffix();
        coreBuilder.dirPath = config.getPrefix();
        // setKeepDays returns a builder, so the result is reassigned before the remaining fields
        // are set.
        coreBuilder = coreBuilder.setKeepDays(config.getRetryCount());
        coreBuilder.tag = config.getLabel();
        coreBuilder.encryptKey = "0123456789012345".getBytes();
        coreBuilder.encryptIv = "0123456789012345".getBytes();
        this.logCore = coreBuilder.build();

        // The logger, writer and transport session all get this one dispatcher, so their output
        // goes through the same core.
        this.dispatcher = new LogDispatcher(logCore);

        this.logger = new ConsoleLogger(dispatcher);
        // Storage level comes from the config's level (set by setMaxFileSize) and log level from
        // its limit (set by setBufferSize).
        this.logger.setStorageLevel(config.getLevel());
        this.logger.setLogLevel(config.getLimit());

        this.logWriter = new LogWriter(config);
        this.logWriter.setDispatcher(dispatcher);

        this.configHolder = new TransportSession(dispatcher);

        this.logger.fatal("NearX-HLog", "sdk version : 4.0.6");

        // Must run after configHolder exists, since every component started there is built from
        // it.
        this.startComponents();
    }

    private void startComponents() {

        // The tracker is created even without a context, but its callbacks and listener list are
        // only set up when appContext is present.
        this.lifecycleTracker = new RecordStore();

        if (appContext != null) {
            // The cast relies on the application context being the Application instance, as it
            // normally is in an app process.
            Application app = (Application) appContext.getApplicationContext();
            app.registerActivityLifecycleCallbacks(lifecycleTracker.callbacks);
            lifecycleTracker.listeners = new ArrayList<>();
            lifecycleTracker.listeners.add(new ActivityListener(configHolder));
        }

        // Guarded so the reporter is installed at most once per instance; stopComponents never
        // clears it, so it stays installed after release.
        if (appMonitor == null) {
            appMonitor = new CrashReporter(configHolder);
            appMonitor.install(appContext);
        }

        networkReceiver = new NetworkReceiver(configHolder);
        networkReceiver.register(appContext);

        new StartupTask(configHolder).start(appContext);
    }

    private void stopComponents() {

        // Unregistration goes straight through appContext, and any exception, including one from a
        // null context or a receiver that was never registered, is caught.
        if (networkReceiver != null) {
            try {
                appContext.unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                if (LogSdk.isDebug()) {
                    e.printStackTrace();
                }
            }
            networkReceiver = null;
        }

        if (lifecycleTracker != null) {

            if (appContext != null) {
                Application app = (Application) appContext.getApplicationContext();
                app.unregisterActivityLifecycleCallbacks(lifecycleTracker.callbacks);
            }

            lifecycleTracker = null;
        }

        // Cleared last because both unregistration steps above read it.
        appContext = null;
    }

    /**
     * 发送日志
     */
    public final void writeLog(String eventId, String business, long startTime, long endTime, boolean wifiOnly, String extra) {
        // Dropped silently if init never ran or release has run; note that Entry takes business
        // after wifiOnly, unlike this method's parameter order.
        if (this.logWriter == null) return;
        this.logWriter.write(new LogWriter.Entry(eventId, startTime, endTime, wifiOnly, business, extra), 0);
    }

    public final void uploadLogs(String fileName, String processName, LogWriter.UploadCallback callback) {
        if (this.logWriter == null) return;
        this.logWriter.upload(fileName, processName, callback);
    }

    /**
     * 设置上传监听器
     */
    public final void setUploadListener(LogWriter.UploadListener listener) {
        if (this.logWriter == null) return;
        this.logWriter.setListener(listener);
    }

    /**
     * Enabling flushes the dispatcher; disabling only detaches its listener by passing null,
     * leaving the dispatcher itself in place.
     */
    public final void setEnabled(boolean enabled) {
        if (this.dispatcher == null) return;
        if (enabled) {
            this.dispatcher.flush();
        } else {
            this.dispatcher.attachListener(null);
        }
    }

    /**
     * 释放 SDK 全部资源
     */
    public final void release() {
        // Fields the public methods null-check are cleared first, then stopComponents runs while
        // appContext is still set, and the dispatcher goes last.
        this.logWriter = null;
        this.logger = null;
        this.configHolder = null;
        this.stopComponents();
        this.dispatcher = null;
    }

    public final void setLogLevel(int level) {
        if (this.logger != null) {
            this.logger.setLogLevel(level);
        }
    }

    public final void setStorageLevel(int level) {
        if (this.logger != null) {
            this.logger.setStorageLevel(level);
        }
    }

    /**
     * 获取日志记录器
     */
    public final LevelLogger getLogger() {
        // Never returns null; after release a new ConsoleLogger with no dispatcher is returned,
        // and it does not receive the configured levels.
        return this.logger != null ? this.logger : new ConsoleLogger(null);
    }

    /**
     * 日志构建器
     */
    public static class Builder {

        private LogConfig options;

        public Builder() {
            this.options = new LogConfig();
        }

        /**
         * Stored as host; build uses it as the base path and falls back to the app's files
         * directory when it is null or empty.
         */
        public Builder setSavePath(String value) {
            options.setHost(value);
            return this;
        }

        /**
         * The value fills both prefix and channel; build returns null when prefix is empty, so
         * this call is required.
         */
        public Builder setProcessName(String value) {
            options.setPrefix(value);
            options.setChannel(value);
            return this;
        }

        public Builder setFormat(LogConfig.TagProvider value) {
            options.setTagProvider(value);
            return this;
        }

        public Builder setRetryCount(int value) {
            options.setRetryCount(value);
            return this;
        }

        public Builder setAppKey(String value) {
            options.setSuffix(value);
            return this;
        }

        public Builder setBufferSize(int value) {
            options.setLimit(value);
            return this;
        }

        public Builder setUploadUrl(String value) {
            options.setLabel(value);
            return this;
        }

        public Builder setMaxFileSize(int value) {
            options.setLevel(value);
            return this;
        }

        /**
         * 设置日志子目录名，为空时使用当前进程名
         */
        public Builder setLogDir(String value) {
            // Writes a static field, so it applies to every builder and instance in the process
            // and only counts if set before build.
            AppInfo.processName = value;
            return this;
        }

        public Builder setCompression(LogConfig.InfoProvider value) {
            options.setInfoProvider(value);
            return this;
        }

        /**
         * 设置任务工厂
         */
        public Builder setTaskFactory(TaskFactory value) {
            this.options.setReporter(value);
            return this;
        }

        /**
         * 构建日志
         */
        public LogSdk build(Context context) {
            // Returns null instead of throwing when the process name is missing or no files
            // directory is available.
            if (TextUtils.isEmpty(options.getPrefix())
                    || context == null || context.getFilesDir() == null) {
                return null;
            }

            String path = options.getHost();
            if (path == null || path.isEmpty()) {
                // The resolved directory is stored as suffix, which init hands to the core as
                // namePrefix.
                options.setSuffix(resolveLogPath(context, context.getFilesDir().getAbsolutePath()));
            } else {
                options.setSuffix(resolveLogPath(context, path));
            }

            LogSdk instance = new LogSdk();
            instance.init(context, options);

            return instance;
        }

        private String resolveLogPath(Context context, String base) {
            // Name comes from setLogDir first, then the cached Settings2 value, then a pid match
            // among running processes. With no name the base is returned as-is; otherwise base
            // /files and name com.app:remote give /files/com.app:remote/.
            String name = AppInfo.processName;
            if (TextUtils.isEmpty(name)) {
                if (TextUtils.isEmpty(Settings2.cachedValue)) {
                    name = null;
                    int pid = android.os.Process.myPid();
                    List<ActivityManager.RunningAppProcessInfo> ps =
                            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                    if (ps != null && !ps.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo p : ps) {
                            if (p.pid == pid) {
                                name = p.processName;
                                break;
                            }
                        }
                    }
                    // A null result is cached too, and since the emptiness check above passes
                    // again, the process lookup reruns on the next call.
                    Settings2.cachedValue = name;
                }
                name = Settings2.cachedValue;
            }
            if (TextUtils.isEmpty(name)) return base;
            return base + "/" + name + "/";
        }
    }
}
