/*
 * Reads the application ID from the metadata entry keyed MY_APP_ID and returns that value to the
 * caller.
 */
package app.display;

import zensalio.util4.MetaDataUtils;
import zensalio.util4.StringUtils;

public abstract class AppConfig {

    /**
     * 读取应用ID（MY_APP_ID）
     */
    public static String getAppId() {
        String appId = MetaDataUtils.getMetaData("MY_APP_ID");
        if (StringUtils.isEmpty(appId)) {
            Exception exception = new Exception("请在应用中设置MY_APP_ID");
        }
        return appId;
    }
}
