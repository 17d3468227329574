/*
 * Implements AppInfo by passing each query on. Every call except getAppId fetches the stored
 * context again through context(), so nothing is cached here.
 */
package zensalio.appinfo;

import android.content.Context;

import app.display.AppConfig;
import zensalio.info.AppInfo;

/**
 * 当前应用的信息：应用 ID 取自 MY_APP_ID，其余取自 SDK 保存的应用 Context
 */
public class AppInfoImpl implements AppInfo {

    private static Context context() {
        return zensalio.upload.AppInfo.getAppContext();
    }

    @Override
    public String getAppId() {
        return AppConfig.getAppId();
    }

    @Override
    public String getPackageName() {
        return zensalio.upload.AppInfo.getPackageName(context());
    }

    @Override
    public String getVersionCode() {
        // String.valueOf turns the version code into text to fit the String return type.
        return String.valueOf(zensalio.upload.AppInfo.getVersionCode(context()));
    }

    @Override
    public String getVersionName() {
        return zensalio.upload.AppInfo.getVersionName(context());
    }
}
