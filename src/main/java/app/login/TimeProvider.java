/*
 * Passes the current wall-clock milliseconds to a listener, synchronously on the caller's thread,
 * after a non-null check.
 */
package app.login;

import zensalio.internal.Preconditions;

/**
 * 统一从这里获取时间
 */
public final class TimeProvider {
    public final void  requestTime(TimeListener dateListener) {
        Preconditions.checkNotNullParameter(dateListener, "dateListener");
        dateListener.onTime(System.currentTimeMillis());
    }

    public interface TimeListener {
        void onTime(long timeMillis);
    }
}
