package zensalio.info;

/**
 * Every value, including the version code, is returned as a String.
 */
public interface AppInfo {

    // App ID
    String getAppId();

    // Package Name
    String getPackageName();

    // Version Code
    String getVersionCode();

    // Version Name
    String getVersionName();

}
