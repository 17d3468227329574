package zensalio.core3;

import com.oplus.log.core.OooO;
import com.oplus.log.core.OooO0OO;

/**
 * Implemented by LogBackendImpl and driven through LogDispatcher.
 */
public interface LogBackend {
    /**
     * Called once by LogDispatcher right after construction.
     */
    void init(OooO0OO loganConfig);

    void attachListener(OooO.OooO0O0 completionCallback);

    void flush();

    void print(String tag, String info, byte type, int channels);
}
