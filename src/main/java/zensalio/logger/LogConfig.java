package zensalio.logger;

import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * The log format settings, under the name LogUtil uses: a builder of orhanobut Logger's
 * PrettyFormatStrategy.
 */
public final class LogConfig {
    private LogConfig() {
    }

    public static PrettyFormatStrategy.Builder newBuilder() {
        return PrettyFormatStrategy.newBuilder();
    }
}
