package zensalio.statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status-bar helpers of the screens; each hands on to ImmersionBar.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** The status bar's height in pixels, for the views that stand in its place. */
    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        ImmersionBar.with(activity).statusBarColor(colorRes).init();
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    /** Moves a title bar down by the status bar's height, so it sits below it. */
    public static void fitTitleBar(View titleBar, Activity activity) {
        ImmersionBar.setTitleBar(activity, titleBar);
    }

    public static void bindClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
