package zensalio.core;

import android.content.Context;

/**
 * Holds the application context that CoreInitializer hands over at start.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private Context context;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }
}
