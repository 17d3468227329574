/*
 * AdView subclass for a splash screen. Unless a no_first_draw marker file exists in basePath, it
 * shows bj.jpg from that folder as a center-cropped full-size background. It then reports a skip
 * duration in milliseconds to the callback under SKIP_DURATION. destroy recycles the background
 * bitmap after the base class is destroyed.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wrapper.ZkViewSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class SplashAdView extends AdView {
    private Bitmap splashBitmap;
    public SplashAdView(Activity activity, Context context, int adId, String path, HashMap hashMap, int delay, Map<String, Object> info, ZkViewSDK.ActionCallBack callback) {
        super(activity,context,adId,path,hashMap,delay, info,callback);
        File noFirstDraw = new File(basePath+"no_first_draw");
        if (!noFirstDraw.exists()) {
            addBackgroundImage();
        }
        preloadWithSkipTime();
    }


    // 预加载数据，跳过时间
    private void preloadWithSkipTime() {
        // Example: a KEY_SKIP_TIME of Integer 3 gives 3000 ms. A missing or non-Integer value, or
        // null params, gives 6000 ms when an isVideo marker file exists and 4000 ms otherwise.
        // Nothing is sent when there is no callback.
        if (callback == null) return;
        Map map = new HashMap<>();
        int sleepTime;
        if(params != null){
            Object skipTimeObj = params.get(ZkViewSDK.KEY.KEY_SKIP_TIME);
            if (skipTimeObj instanceof Integer) {
                sleepTime =((Integer)skipTimeObj) * 1000;
            }else {
                File isVideoFile = new File(basePath+"isVideo");
                if (isVideoFile.exists()) {
                    sleepTime= 6*1000;
                }else{
                    sleepTime= 4*1000;
                }
            }
        }else{
            File isVideoFile = new File(basePath+"isVideo");
            if (isVideoFile.exists()) {
                sleepTime= 6*1000;
            }else{
                sleepTime= 4*1000;
            }
        }
        map.put(ZkViewSDK.PreloadKey.SKIP_DURATION,sleepTime);
        callback.preLoadInfo(callbackParams,map);
    }

    /**
     * 加载背景图
     */
    private void addBackgroundImage() {
        try {
            ImageView relativeLayout = new ImageView(context);
            // decodeFile returns null for a missing or unreadable file, which leaves an empty
            // ImageView. Any throwable, such as running out of memory, is swallowed and no
            // background is added.
            splashBitmap = BitmapFactory.decodeFile(basePath + "bj.jpg");
            relativeLayout.setImageBitmap(splashBitmap);
            relativeLayout.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(relativeLayout, layoutParams);
        } catch (Throwable t) {
        }
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        try {
            // Clearing the field means a repeated destroy skips this step, and the isRecycled
            // check avoids recycling the bitmap twice.
            if (splashBitmap != null && !splashBitmap.isRecycled()) {
                splashBitmap.recycle();
                splashBitmap = null;
            }
        } catch (Throwable t) {
        }
    }
}
