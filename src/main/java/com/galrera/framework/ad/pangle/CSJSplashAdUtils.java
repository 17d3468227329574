/*
 * Loads one Pangle splash ad, sized to the screen, into a caller-supplied FrameLayout and reports
 * the result through AdCallBackListener. init checks params and the container, then initializes
 * the SDK through TTAdManagerHolder. showCsjSpAd then creates the loader, schedules a 15-second
 * watchdog and calls loadSplashAd, which passes AD_TIME_OUT to the SDK request. The shared
 * returnFlag is set on each error, timeout, skip, countdown-end and setup-failure path. The
 * watchdog reports an error only if returnFlag is still false and TTAdManagerHolder.getRealInit()
 * returns false.
 */
package com.galrera.framework.ad.pangle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

import app.display.ScreenUtils;
import app.display.SplashClickEyeManager;

public class CSJSplashAdUtils {

    private String TAG = "CSJSplashAdUtils";

    private boolean reqPermission;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * activity对象
     */
    private Activity activity;
    /**
     * 广告内容的容器
     */
    private FrameLayout mSplashContainer;

    private TTAdNative mTTAdNative;

    /**
     * May be null; each path checks it before calling. The delayed success in onAdTimeOver checks
     * it before posting.
     */
    private AdCallBackListener listener;

    private ReqAdParamBean params;

    /**
     * returnFlag starts false so that the watchdog in showCsjSpAd can tell whether any outcome has
     * been reported yet.
     */
    public CSJSplashAdUtils(Context context, Activity activity, FrameLayout mContainer, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.mSplashContainer = mContainer;
        this.params = params;
        this.listener = listener;
        this.returnFlag = false;
    }

    /**
     * Passed as the timeout argument of loadSplashAd, in milliseconds.
     */
    private int AD_TIME_OUT = 5000;
    /**
     * Chooses which AdSlot branch loadSplashAd builds. It starts false and is not changed anywhere
     * in this class.
     */
    private boolean mIsExpress = false;
    /**
     * Read only by the watchdog. Adding the splash view to the container does not set it.
     */
    private boolean returnFlag;
    private void adInit() {
        // A failure sets returnFlag so the watchdog stays silent, but init still goes on to
        // showCsjSpAd.
        try {
            TTAdManagerHolder.init(context, params.getAdAppId());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "error : " + e.getMessage());
            returnFlag = true;
            if (listener != null) {
                listener.error("初始化异常 error =" + e.getMessage());
            }
        }
    }

    private boolean mForceGoMain;
    private AdSlot adSlot = null;
    /**
     * When true, loadSplashAd requests 4/5 of the screen height. It starts false and is not
     * changed anywhere in this class.
     */
    private boolean mIsHalfSize = false;
    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        Log.d(TAG, "loadSplashAd = ");
        SplashClickEyeManager.getInstance(context).setVisible(false);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        float expectExpressWidth = ScreenUtils.getScreenWidthDp(activity); //单位dp

        // Width is requested in dp for the template size and in px for the image size. Height
        // includes the status bar.
        int  screenWidthPx = ScreenUtils.getScreenWidth(activity); //单位px
        int  screenHeightPx = ScreenUtils.getScreenHeightWithStatusBar(activity);

        float expectExpressHeight = ScreenUtils.pxToDp(activity, screenHeightPx); //单位dp
        if(mIsHalfSize){//半屏时取高度的4/5

            // Scales both heights by 4/5. For example, 2340 px becomes (int)(9360 / 5.0f) = 1872
            // px, and 780 dp becomes 624 dp.
            expectExpressHeight = (expectExpressHeight*4)/5;
            screenHeightPx = (int)((screenHeightPx*4)/5.0f);
        }


        if(mIsExpress){//模板开屏适配参数

            // The slot carries both a dp template size and a px image size.
            adSlot = new AdSlot.Builder()
                    //广告位ID
                    .setCodeId(params.getAdCodeId())
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                    .setExpressViewAcceptedSize(expectExpressWidth, expectExpressHeight)
                    //具体的像素，用来兼容原来逻辑
                    .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                    .build();
            params.isDownloadPopup();
        }else{

            adSlot = new AdSlot.Builder()
                    //广告位ID
                    .setCodeId(params.getAdCodeId())
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                    .setExpressViewAcceptedSize(expectExpressWidth, expectExpressHeight)
                    //具体的像素，用来兼容原来逻辑
                    .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                    .build();
            params.isDownloadPopup();
            params.isSplashDownloadBar();


        }

        // The third argument, AD_TIME_OUT (5000 ms), is the load timeout after which onTimeout is
        // called.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError=" + message);
                // The flag is set before the listener is notified, so the 15-second watchdog will
                // not report a second failure.
                returnFlag = true;
                if (listener != null) {
                    listener.error(message);
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.d(TAG, "开屏广告加载超时");
                returnFlag = true;
                if (listener != null) {
                    listener.onTimeout("超时");
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad is reported as an error, and no listeners are attached.
                if (ad == null) {
                    returnFlag = true;
                    Log.d(TAG, "开屏广告请求成功--未获取到广告");
                    if (listener != null) {
                        listener.error("未获取到广告");
                    }
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // With no view, no container, or a finishing activity, the view is not added and
                // the load is reported as an error.
                if(view!=null&&mSplashContainer!=null&&!activity.isFinishing()){
                    // Cleared first so the container holds only this splash view.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                }else {
                    // The method does not return here, so the interaction and download listeners
                    // below are still set on the ad.
                    returnFlag = true;
                    if (listener != null) {
                        listener.error("开屏广告无法展示");
                    }
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        showToast("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        showToast("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        showToast("开屏广告跳过");
                        // A skip counts as a finished outcome. It sets the flag and is reported
                        // through fail, not success.
                        returnFlag = true;
                        if (listener != null) {
                            listener.fail("跳过");
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        showToast("开屏广告倒计时结束");
                        returnFlag = true;
                        if (listener != null) {
                            // Success is delivered 500 ms after the countdown ends, on a Handler
                            // bound to the Looper of the thread running this callback.
                            new Handler().postDelayed(() -> {
                                listener.success("跳过");
                            }, 500);
                        }
                    }
                });
                // 仅下载类广告(交互类型 4)设置下载监听
                if(ad.getInteractionType() == 4) {

                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // A per-listener flag, so the download-in-progress message is logged at
                        // most once for this ad.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 显示穿山甲开屏广告
     */
    private void showCsjSpAd() {
        // Created before the watchdog is scheduled and before loadSplashAd, which uses it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        try {
            // The watchdog runs 15000 ms after scheduling. A successful display never sets
            // returnFlag, so in that case only the getRealInit() check keeps it from reporting.
            new Handler().postDelayed(() -> {
                //延时后仍无结果且SDK未完成初始化时，回调超时
                if(!returnFlag){
                    if(!TTAdManagerHolder.getRealInit()){
                        if (listener != null) {
                            listener.error("自定义10秒请求超时...");
                        } else {
                            // With no listener, the exception is thrown and caught here at once,
                            // so the timeout only reaches the log.
                            try {
                                throw new Exception("自定义10秒请求超时...2");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, 15000);
        }catch (Exception e){
            e.printStackTrace();
        }

        loadSplashAd();
    }

    /**
     * Each validation failure sets returnFlag, so the watchdog is not involved. It then goes to
     * error or, without a listener, is thrown and caught below for logging.
     */
    public void init() {
        try {
            if (params == null) {
                returnFlag = true;
                if (listener != null) {
                    listener.error("请求参数有误...");
                } else {
                    throw new Exception("请求参数有误...");
                }
                return;
            }
            if (mSplashContainer == null) {
                returnFlag = true;
                if (listener != null) {
                    listener.error("显示内容的容器不能为空...");
                } else {
                    throw new Exception("显示内容的容器不能为空...");
                }
                return;
            }
            adInit();
            //展示广告
            showCsjSpAd();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "error : " + e.getMessage());
            // Marks the outcome as reported before notifying, as the other failure paths do.
            returnFlag = true;
            if (listener != null) {
                listener.error("error =" + e.getMessage());
            }
        }
    }

    /**
     * 显示msg
     *
     * @param msg 提示信息
     */
    private void showToast(String msg) {
        // Logs at error level only; no toast is displayed.
        Log.e(TAG, "msg =" + msg);
    }

}
