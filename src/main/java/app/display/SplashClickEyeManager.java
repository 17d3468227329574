/*
 * Holds a lazily created singleton with the pixel size, margins, mode and animation duration for a
 * floating splash-ad window. The constructor reads screen metrics from the context stored by the
 * most recent getInstance call, so getInstance must receive a usable Context before first use. The
 * size comes from the cached TTSplashAd when it reports a dp size; otherwise the width is 30% of
 * the short screen side and the height follows a 9:16 ratio.
 */
package app.display;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

public class SplashClickEyeManager {

    private static volatile SplashClickEyeManager instance;

    private static Context appContext;

    private int[] cachedSize = new int[2];

    private int edgeMarginPx;

    private int bottomMarginPx;

    //开屏clickeye的展示样式
    private int mode;

    //动画时间
    private int animDuration;

    //缓存开屏对象
    private SoftReference splashAdRef;

    private int width; //浮层窗口宽度
    private int height; //浮层窗口高度
    private boolean visible = false; // 是否在浮动窗口显示的标识

    private SplashClickEyeManager() {
        updateSize(appContext);
        edgeMarginPx = ScreenUtils.dpToPx(appContext, 16);  //边距，默认16dp
        bottomMarginPx = ScreenUtils.dpToPx(appContext, 100); //开屏clickeye初始位置的边距，默认100dp
        mode = 1;
        // Integer arithmetic gives 200 * 1500 / 1000 = 300.
        animDuration = 200 * 1500 / 1000; //默认
    }

    public static SplashClickEyeManager getInstance(Context context) {
        // The context is stored on every call, but only the context given to the first call
        // reaches the constructor.
        appContext = context;
        if (instance == null) {
            // Double-checked locking; the volatile field makes the fully constructed instance
            // visible to other threads once it is published.
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }

        return instance;
    }

    private void updateSize(Context context) {
        int shortSide = Math.min(ScreenUtils.getScreenHeight(context), ScreenUtils.getScreenWidth(context));
        // The ad's dp size is used only when the soft reference is set, has not been cleared, and
        // returns a non-null array.
        if (splashAdRef != null && splashAdRef.get() != null && ((TTSplashAd) splashAdRef.get()).getSplashClickEyeSizeToDp() != null) {
            width = ScreenUtils.dpToPx(context, ((TTSplashAd) splashAdRef.get()).getSplashClickEyeSizeToDp()[0]);
            height = ScreenUtils.dpToPx(context, ((TTSplashAd) splashAdRef.get()).getSplashClickEyeSizeToDp()[1]);
        } else {
            //如果开屏返回了宽高，则使用开屏宽高，如果没有则按比例计算
            width = Math.round(shortSide * 0.3f);
            // Dividing by 9.0f keeps the ratio in float; for example, a 1080px short side gives
            // width round(324.0) = 324 and height round(576.0) = 576.
            height = Math.round(width * 16 / 9.0f);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
