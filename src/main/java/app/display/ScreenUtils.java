/*
 * Converts between dp and px, reports screen sizes from display metrics, and detects display
 * cutouts by chaining several vendor-specific checks with the platform WindowInsets API.
 * getTopInset ties these together. It first applies immersive fullscreen flags, then measures the
 * real screen height and asks hasNotch whether a cutout exists. Finally it converts that height to
 * dp, subtracting the status bar height first when a cutout is found. The reflective lookups catch
 * their failures and yield false or zero rather than throwing.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 屏幕工具类
 *
 */
public abstract class ScreenUtils {


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds positive results to the nearest pixel; for
        // example 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // A zero or negative density falls back to 1.0 so the division cannot be by zero; for
        // example 100px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / (scale > 0 ? scale : 1.0f) + 0.5f);
    }

    /**
     * 获取状态栏高度
     *
     */
    public static float getStatusBarHeight(Context context) {
        float statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when the resource is absent, so the height then stays 0.
        int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // getDimensionPixelSize returns whole pixels, so the float result never has a
            // fractional part.
            statusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * Returns a height in dp, not an inset in px: the full physical screen height, minus the
     * status bar when a cutout is reported. For example, 2400px with a 96px status bar at density
     * 3 gives (2400 - 96) / 3 = 768dp. The value is always whole, because pxToDp returns an int.
     */
    public static float getTopInset(Activity activity) {
        boolean isHasNotch;
        // 设置全屏刘海
        setFullScreenCutoutFlags(activity);
        // getRealScreenHeight reads real metrics, so this height includes the areas under the
        // system bars.
        int originAppHeight = getRealScreenHeight(activity);
        isHasNotch = hasNotch(activity);
        float deviceScreenAppHeightDp;
        if (isHasNotch) {
            // 有刘海时减去状态栏高度
            deviceScreenAppHeightDp = pxToDp(activity, originAppHeight - getStatusBarHeight(activity));
        } else {
            deviceScreenAppHeightDp = pxToDp(activity, originAppHeight);
        }
        return deviceScreenAppHeightDp;
    }


    /**
     * 读取系统属性（仅MIUI）
     */
    public static int getSystemPropertyInt(String key, Activity mActivity) {
        // SystemProperties is queried only when miui.os.Build can be loaded; on every other build
        // the result stays 0.
        boolean isMiui = isMiui();
        int result = 0;
        if (isMiui) {
            try {
                Class<?> clazz = mActivity.getClassLoader().loadClass("android.os.SystemProperties");
                Method method = clazz.getMethod("getInt", String.class, int.class);
                // SystemProperties.getInt is static, so the receiver passed to invoke is ignored;
                // the 0 argument is the default returned when the key is unset.
                result = (Integer) method.invoke(clazz, new String(key), new Integer(0));
            } catch (ClassNotFoundException e) {
                // Each caught reflection failure is printed and leaves result at 0.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取屏幕真实高度
     *
     * @return 屏幕的真实高度 单位 px
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics covers the whole display, including system decoration areas, unlike the
        // resource metrics read by getScreenHeight.
        defaultDisplay.getRealMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * 获取屏幕高度
     *
     * @return 屏幕的高度 单位 px
     */
    public static int getScreenHeight(Context context) {
        // Reads application-context resource metrics, which can leave out system decoration areas,
        // so this may be smaller than getRealScreenHeight.
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕的总高度 单位 px
     */
    public static int getScreenHeightWithStatusBar(Context context) {
        // Adds the status bar dimension to the metrics height; the int cast truncates the float
        // sum.
        return (int) (ScreenUtils.getScreenHeight(context) + getStatusBarHeight(context));
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕的宽度 单位 dp
     */
    public static float getScreenWidthDp(Context context) {
        // Declared as float, but the value is cast to int before it is returned, so callers always
        // get a whole dp number.
        float density = context.getResources().getDisplayMetrics().density;
        density = density > 0 ? density : 1.0f;
        // Adding 0.5 before truncation rounds to the nearest dp, so 1080px at density 3 returns 360.
        return (int) ((context.getResources().getDisplayMetrics().widthPixels / density) + 0.5f);
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕的宽度 单位 px
     */
    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 华为刘海屏判断
     */
    public static boolean hasHuaweiNotch(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked as a static method; any Throwable, such as the class
            // being absent on the device, yields false.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * oppo刘海屏判断
     */
    public static boolean hasOppoNotch(Context context) {
        // Queries the package manager for the named system feature; the result is false when the
        // device does not declare that feature.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


    /**
     * vivo刘海屏判断
     */
    public static boolean hasVivoNotch(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Passes the feature code to the static isFeatureSupport method; any failure, such as
            // the class being absent, returns false.
            return (boolean) get.invoke(ftFeature, 0x00000020);
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * 沉浸式全屏，隐藏导航栏
     */
    public static void setFullScreenCutoutFlags(Activity activity) {
        // A null activity returns without changing anything.
        if (activity == null) {
            return;
        }
        try {
            // Combines hidden navigation with immersive mode and lets the layout extend under the
            // status and navigation bars; LAYOUT_STABLE keeps the reported insets steady as the
            // bars show and hide.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否是刘海屏
     */
    public static boolean hasNotch(Activity mActivity) {
        // The checks run left to right and stop at the first true result. The ro.miui.notch
        // property counts only when it equals 1, and it reads 0 on builds without miui.os.Build.
        return (getSystemPropertyInt("ro.miui.notch", mActivity) == 1 || hasHuaweiNotch(mActivity) || hasOppoNotch(mActivity) || hasVivoNotch(mActivity) || hasDisplayCutoutApi(mActivity));
    }

    /**
     * 通过官方API判断刘海
     */
    public static boolean hasDisplayCutoutApi(Activity mActivity) {
        try {
            // Going through reflection keeps the call usable on SDK levels that lack
            // getDisplayCutout; there the NoSuchMethodException leads to false.
            Class androidWindowInsetsClass = Class.forName("android.view.WindowInsets");
            Method getDisplayCutoutMethod = androidWindowInsetsClass.getMethod("getDisplayCutout");
            // getRootWindowInsets returns null before the decor view is attached, so invoking
            // getDisplayCutout on it then throws and the method returns false.
            Object windowInsets = View.class.getMethod("getRootWindowInsets").invoke(mActivity.getWindow().getDecorView());
            Object invoke = getDisplayCutoutMethod.invoke(windowInsets);
            // A non-null DisplayCutout means the window reports a cutout.
            return invoke != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否是miui
     */
    public static boolean isMiui() {
        try {
            // Detection depends only on whether miui.os.Build can be loaded.
            Class.forName("miui.os.Build");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
