/*
 * Builds the list of delayed tasks for one handler and posts them in runAll. The list holds one
 * device-ID task that is posted without delay.
 */
package zensalio.schedule;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zensalio.util.Logger;

/**
 * 计划任务管理器
 */
public final class ScheduleTaskManager {

    private List tasks = new ArrayList(3);

    private ScheduleTaskManager(Handler handler, Context context) {
        // Initial delay 0 posts at once; retry 15 * 1000 = 15000 ms between checks.
        tasks.add(new DeviceIdTask(handler, 0, 15 * 1000));
    }

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    public void runAll() {
        Logger.log("[ScheduleTaskManager] execute, task size=" + tasks.size());

        for (Iterator iterator = tasks.iterator(); iterator.hasNext(); ) {
            // Errors while posting one task are swallowed so the remaining tasks still get
            // scheduled.
            try {
                ((DelayedTask) iterator.next()).schedule();
            } catch (Throwable th) {
            }
        }

    }
}
