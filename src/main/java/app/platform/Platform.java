/*
 * Picks a Platform once, at class load, by probing for android.os.Build, and exposes it through
 * get(). Off Android, execute hands work to a cached thread pool. The Android subclass instead
 * posts each Runnable to the main thread's message queue through a Handler.
 */
package app.platform;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Identifies the current platform and provides platform-specific behaviors.
 */
public class Platform {

    /**
     * 当前平台
     */
    private static final Platform PLATFORM = findPlatform();


    /**
     * 查找当前平台
     */
    private static Platform findPlatform() {
        try {
            // 如果不抛出异常,表明在Android中使用
            Class.forName("android.os.Build");
            // Loading succeeds only on Android, so the subclass that runs work on the main thread
            // is chosen there.
            return new AndroidPlatform();
        } catch (ClassNotFoundException ignored) {
            return new Platform();
        }
    }

    public static Platform get() {
        Platform platform = PLATFORM;
        // ----------------调试代码----------------
        Logger.log(platform.getClass().toString());
        return platform;
    }

    /**
     * 默认执行器
     */
    public Executor defaultExecutor() {
        //一个不受限制的线程池，适用于并发执行大量短期异步任务
        return Executors.newCachedThreadPool();
    }

    public void execute(Runnable runnable) {
        // Delegates to defaultExecutor, so a subclass changes where work runs by overriding that
        // one method.
        defaultExecutor().execute(runnable);
    }


    /**
     * 安卓平台
     */
    static class AndroidPlatform extends Platform {

        /**
         * 默认执行器
         */
        @Override
        public Executor defaultExecutor() {
            return new MainThreadExecutor();
        }


        /**
         * 主线程执行器
         */
        static class MainThreadExecutor implements Executor {
            /**
             * Bound to the main Looper, so posted tasks run later on the UI thread, in the order
             * they were posted.
             */
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }
        }
    }

}
