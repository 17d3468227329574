/*
 * Returns the width in pixels of the default display, read from the window service; any Context
 * can be passed.
 */
package app.login;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public abstract class  ScreenUtils {
    public static int getScreenWidth(Context activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
