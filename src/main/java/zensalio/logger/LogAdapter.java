package zensalio.logger;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

/**
 * Writes to logcat in the given format: orhanobut Logger's AndroidLogAdapter under the name
 * LogUtil uses.
 */
public class LogAdapter extends AndroidLogAdapter {
    public LogAdapter(FormatStrategy formatStrategy) {
        super(formatStrategy);
    }
}
