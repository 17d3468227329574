/*
 * Looks up id and drawable resource ids by name in the app's own package. The Resources object and
 * the package name are cached from the first Context passed in.
 */
package zensalio.util2;

import android.content.Context;
import android.content.res.Resources;

public abstract class ResourceUtils {

    public static int getIdRes(Context context, String res) {
        return getIdentifier(context, res, "id");
    }

    public static int getDrawableRes(Context context, String res) {
        return getIdentifier(context, res, "drawable");
    }

    private static Resources resources;
    private static int getIdentifier(Context context, String res, String defType) {
        // After the first call, later contexts are not consulted. getIdentifier returns 0 when no
        // resource has that name and type.
        if (resources == null) {
            resources = context.getResources();
        }
        return resources.getIdentifier(res, defType, loadPackageName(context));
    }

    private static String packageName;
    private static String loadPackageName(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
