package zensalio.support;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Called in the application's onCreate: gives AndroidUtilCode (which the zensalio.util4 helpers
 * hand on to) the application.
 */
public final class SupportInitializer {
    private SupportInitializer() {
    }

    public static void init(Application application) {
        Utils.init(application);
    }
}
