/*
 * Base for runnables that post themselves on an Android Handler, first after an initial delay and
 * later after a retry delay that subclasses pass back in. Both delays are in milliseconds and are
 * fixed at construction.
 */
package zensalio.schedule;

import android.os.Handler;

/**
 * 延迟任务
 */
public abstract class DelayedTask implements Runnable {

    private Handler handler;
    private final long delay;
    private final long retryDelay;

    DelayedTask(Handler handler, long delay, long retry) {
        this.handler = handler;
        this.delay = delay;
        this.retryDelay = retry;
    }

    /**
     * 获取延迟执行的时间
     *
     * @return 延迟时间，单位为毫秒
     */
    long getDelay() {
        return delay;
    }

    /**
     * 延迟一段时间以后执行这个task
     */
    void schedule() {
        // A delay of zero or less posts the task without waiting instead of calling postDelayed.
        if (getDelay() > 0) {
            handler.postDelayed(this, getDelay());
        } else {
            handler.post(this);
        }
    }

    /**
     * 延迟一段时间以后执行这个task
     */
    void scheduleAfter(long delay) {
        // Same rule as schedule but with a caller-given delay, which lets a subclass repost itself
        // with its retry delay.
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }

    /**
     * 获取重试间隔时间
     *
     * @return 重试间隔时间，单位为毫秒
     */
    long getRetryDelay() {
        return retryDelay;
    }

}
