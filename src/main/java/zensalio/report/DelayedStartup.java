/*
 * Posts a one-shot job on the shared background handler. The job builds a report from the context
 * and sends it, then starts the scheduled tasks whether or not the report threw. scheduleDelayed
 * posts nothing when the config manager's start-time value differs from the package name. If
 * reading that value throws, the check is skipped and the job is still posted.
 */
package zensalio.report;

import android.content.Context;

import zensalio.config3.BackgroundThread;
import zensalio.config3.Reporter;
import zensalio.core2.SdkContext;
import zensalio.util.ContextInfo;
import zensalio.util.Logger;
import zensalio.schedule.ScheduleTaskManager;

/**
 * 延迟启动
 */
public final class DelayedStartup implements Runnable {

    private Context context;

    private DelayedStartup(Context context) {
        this.context = context;
    }

    /**
     * 延迟报送
     */
    public static void schedule(Context context) {
        // A delay of 0 posts the job to run as soon as the background handler reaches it.
        scheduleDelayed(context, 0);
    }

    /**
     * 延迟报送
     *
     * @param delay   延迟时间，单位毫秒
     */
    public static void scheduleDelayed(Context context, int delay) {
        try {
            // 与包名不一致时跳过处理
            if (!SdkContext.getConfigManager().getStartTime().equals(context.getPackageName())) {
                return;
            }
        } catch (Exception ex) {
            // ignored
        }

        BackgroundThread.getHandler().postDelayed(new DelayedStartup(context), delay);
    }

    @Override
    public void run() {
        try {
            new Reporter(context).report(ContextInfo.create(context));
        } catch (Throwable ignored) {
            Logger.error(ignored);
        } finally {
            // Sits in finally so the scheduled tasks start even when creating or sending the
            // report throws.
            ScheduleTaskManager.create(BackgroundThread.getHandler(), context).runAll();
        }
    }
}
