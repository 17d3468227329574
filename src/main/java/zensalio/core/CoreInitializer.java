package zensalio.core;

import android.app.Application;

/**
 * Called first in the application's onCreate: makes the application context available to the
 * code that reads it through AppConfig.
 */
public final class CoreInitializer {
    private CoreInitializer() {
    }

    public static void init(Application application) {
        AppConfig.getInstance().setContext(application.getApplicationContext());
    }
}
