/*
 * Sets status bar color and icon shade through reflection, so each feature is used only when the
 * running platform has it. The static block looks up an Activity method named setStatusBarDarkIcon
 * in its int and boolean forms, the statusBarColor field of WindowManager.LayoutParams, and the
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR value. Any lookup that fails leaves null or 0. setStatusBarMode
 * uses the int method when it exists. Otherwise it turns the color's luminance into a dark flag
 * and applies it through the boolean method, or through the light-status flag plus a color write.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

abstract class StatusBarUtil {
    private static Method darkIconBoolMethod;
    private static Method darkIconIntMethod;
    private static Field statusBarColorField;
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try, so one missing member does not stop the others. If the
        // light-status field is missing, lightStatusBarFlag stays 0 and setSystemUiLightStatus
        // then changes no bits.
        try {
            darkIconIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", Integer.TYPE);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            darkIconBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", Boolean.TYPE);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException ignored) {
        }
        try {
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

    /**
     * Sets or clears the light-status flag on the decor view first, then makes the status bar
     * transparent.
     */
    public static void setLightStatusBar(Window window, boolean dark) {
        View decor = window.getDecorView();
        setSystemUiLightStatus(decor, dark);
        setStatusBarColor(window, Color.TRANSPARENT);
    }

    static boolean isLuminanceBelow(int color, int limit) {
        return calculateLuminance(color) < limit;
    }

    /**
     * The weights 38, 75 and 15 sum to 128, so the shift by 7 divides by 128 and keeps the result
     * in 0 to 255. White gives (128*255)>>7 = 255; pure red gives (38*255)>>7 = 75.
     */
    static int calculateLuminance(int color) {
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);
        return (38 * R + 75 * G + 15 * B) >> 7;
    }

    /**
     * Sets or clears a MIUI extra window flag looked up by name.
     */
    static void setMiuiFlag(Window window, String key, boolean dark) {
        // Does nothing for a null window. Any failure in the reflective lookup or call is
        // swallowed. When dark is true the flag goes to setExtraFlags as both arguments; when
        // false the arguments are 0 and the flag.
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField(key);
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the status bar background color through the reflected field.
     */
    private static void setStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With no statusBarColor field the call has no effect. setAttributes runs only when the
        // stored value differs, so writing the same color again does not push the layout params a
        // second time.
        if (statusBarColorField != null) {
            try {
                int currentColor = statusBarColorField.getInt(layoutParams);
                if (currentColor != color) {
                    statusBarColorField.set(layoutParams, color);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * status bar mode
     */
    public static void setStatusBarMode(Activity activity, int flag) {
        if (darkIconIntMethod != null) {
            try {
                darkIconIntMethod.invoke(activity, flag);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Here flag is read as a color. Black has luminance 0, which is below 50, so dark is
            // true; white has 255, so dark is false. The same dark value goes in as both
            // arguments, so when the boolean method is missing nothing changes while dark is
            // false.
            boolean dark = isLuminanceBelow(flag, 50);
            if (statusBarColorField != null) {
                setDarkIconCompat(activity, dark, dark);
                setWindowStatusBarColor(activity.getWindow(), flag);
            } else {
                setDarkIcon(activity, dark);
            }
        }
    }

    private static void setDarkIconCompat(Activity activity, boolean isLightToolbar, boolean setColorIfNotSupported) {
        if (darkIconBoolMethod != null) {
            try {
                darkIconBoolMethod.invoke(activity, isLightToolbar);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (setColorIfNotSupported) {
            setLightStatusBar(activity.getWindow(), isLightToolbar);
        }
    }

    /**
     * Always lets setDarkIconCompat fall back to the light-status flag when the boolean method is
     * missing.
     */
    public static void setDarkIcon(Activity activity, boolean isLightToolbar) {
        setDarkIconCompat(activity, isLightToolbar, true);
    }

    /**
     * ORs the flag in or masks it out, and calls setSystemUiVisibility only when the bits actually
     * change.
     */
    private static void setSystemUiLightStatus(View view, boolean dark) {
        int systemUiVisibility = view.getSystemUiVisibility();
        int flag = systemUiVisibility;
        if (dark) {
            flag |= lightStatusBarFlag;
        } else {
            flag &= ~lightStatusBarFlag;
        }
        if (flag != systemUiVisibility) {
            view.setSystemUiVisibility(flag);
        }
    }

    /**
     * Writes the color and then always sets the light-status flag, whatever the color. The broad
     * catch stops any Exception from reaching the caller, while setStatusBarColor alone catches
     * only IllegalAccessException.
     */
    public static void setWindowStatusBarColor(Window window, int color) {
        try {
            setStatusBarColor(window, color);
            setSystemUiLightStatus(window.getDecorView(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
