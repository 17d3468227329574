package zensalio.config;

import zensalio.util4.SpHelper;

/**
 * The app's stored settings, under the name some screens use: the same store as SpHelper.
 */
public abstract class ConfigUtil {

    public static SpHelper getInstance() {
        return SpHelper.getInstance();
    }
}
