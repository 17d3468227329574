/*
 * Describes the host app through getters for its names, domain, tags and three raw maps.
 */
package zensalio.core2;

import java.util.List;
import java.util.Map;

public interface AppInfo {
    Map getHeaders();

    List getTags();

    String getDomain();

    Map getExtras();

    Map getSettings();

    String getAppName();

    String getPackageName();
}
