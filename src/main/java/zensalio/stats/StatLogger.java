/*
 * Records a business exception by handing its category, name and throwable to Logger.error.
 */
package zensalio.stats;

import app.util.Logger;
import zensalio.core.RequestContext;

/**
 * 异常统计：记录业务异常
 * */
public abstract class StatLogger {

    public static void recordException(RequestContext context, String category, String name, Throwable th) {
        Logger.error(category, name, th);
    }
}
