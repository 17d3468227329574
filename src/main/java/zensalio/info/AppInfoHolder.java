/*
 * Eagerly built singleton that creates one AppInfoImpl in its private constructor and returns that
 * same object, as an AppInfo, from getInfo on every call.
 */
package zensalio.info;

import zensalio.appinfo.AppInfoImpl;

public class AppInfoHolder {

    /**
     * Created when the class initializes, so every caller shares this one holder and its single
     * helper.
     */
    public static final AppInfoHolder instance = new AppInfoHolder();

    private final AppInfoImpl helper;

    public static AppInfoHolder getInstance() {
        return instance;
    }

    private AppInfoHolder() {
        helper = new AppInfoImpl();
    }

    public AppInfo getInfo(int type) {
        return helper;
    }

}
