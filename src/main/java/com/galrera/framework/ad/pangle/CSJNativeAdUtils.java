/*
 * Loads one Pangle native express ad and places its rendered view in a caller-supplied
 * FrameLayout, reporting the outcome through AdCallBackListener. The caller constructs the object
 * and then calls init. init checks params and the container, copies any non-zero width and height,
 * and then runs three steps in order: it initializes the SDK through TTAdManagerHolder, creates
 * the TTAdNative loader (requesting permissions if asked to), and sends the load request. The load
 * callback takes the first ad, binds interaction, dislike and download listeners, and asks the ad
 * to render. Only a successful render adds the view to the container and calls success; request
 * errors go to error, and render failures go to fail.
 */
package com.galrera.framework.ad.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.ReqAdParamBean;

import java.util.List;

import zensalio.util4.StringUtils;

public class CSJNativeAdUtils {

    /**
     * 日志 TAG
     */
    private String TAG = "CSJNativeAdUtils";

    /**
     * Set from params.isReqPermission() in init. Together with an authority flag of "0", it
     * decides whether initTTSDKConfig asks the SDK to request permissions.
     */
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
    private FrameLayout mExpressContainer;

    /**
     * Created in initTTSDKConfig and dereferenced in loadExpressAd, so initTTSDKConfig must run
     * first.
     */
    private TTAdNative mTTAdNative;

    /**
     * 请求广告配置
     */
    private ReqAdParamBean params;

    /**
     * May be null; each use in this class checks it before calling.
     */
    private AdCallBackListener listener;

    /**
     * Only stores references; no SDK work happens until init is called.
     */
    public CSJNativeAdUtils(Context context, Activity activity, FrameLayout mExpressContainer, ReqAdParamBean params, AdCallBackListener listener) {
        this.context = context;
        this.activity = activity;
        this.mExpressContainer = mExpressContainer;
        this.params = params;
        this.listener = listener;
    }

    /**
     * 初始化ad参数
     */
    private void adInit() {
        // A failure here is reported through error but does not stop init, which still goes on to
        // initTTSDKConfig.
        try {
            TTAdManagerHolder.init(context, params.getAdAppId());
        } catch (Exception e) {
            Log.e(TAG, "error : " + e.getMessage());
            e.printStackTrace();
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }

    /**
     * 展示的广告
     */
    private TTNativeExpressAd mTTAd;

    /**
     * 绑定广告行为
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        // These callbacks follow the render() call made in onNativeExpressAdLoad.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                showMsg("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                showMsg("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (msg));
                showMsg(msg + " code:" + code);
                if (listener != null) {
                    listener.fail("code " + code + " error : " + msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:");
                showMsg("渲染成功");
                // Clearing first leaves the container holding only the newly rendered view.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);

                if (listener != null) {
                    listener.success("success");
                }
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 仅下载类广告(交互类型 4)设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                showMsg("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // mHasShowDownloadActive is an instance field that is never reset, so this message
                // is logged at most once per CSJNativeAdUtils instance, however many progress
                // callbacks arrive.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    showMsg("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                showMsg("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                showMsg("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                showMsg("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                showMsg("点击安装");
            }
        });
    }

    /**
     * When customStyle is true, nothing is registered. bindAdListener passes false, so the SDK's
     * default dislike popup is used, anchored to activity.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            return;
        }

        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                showMsg("点击");
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
                // Nothing in this class makes the container visible again after this.
                mExpressContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                showMsg("点击取消");
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * 初始化TTSDKConfig
     */
    private void initTTSDKConfig() {
        // In init, adInit runs before this, so the holder has already been given the app id.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);

        // Permissions are requested when the caller set reqPermission or when the authority flag
        // equals "0".
        if(reqPermission ||  StringUtils.equals(params.getAuthorityFlag(), "0")){
            TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        }

    }

    /**
     * 默认为传过来的宽，高
     * 高如果未传为0
     */
    private float width = 350.0f;
    /**
     * init overrides width and height independently, and only with non-zero values. For example,
     * params width 0 and height 200 give a requested size of 350 x 200 dp.
     */
    private float height = 0.0f;

    /**
     * 初始化请求代码
     */
    private void loadExpressAd() {
        // Removes any earlier ad before the new request is sent.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(params.getAdCodeId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)//请求广告数量为1
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(width, height)
                .build();
        params.isDownloadPopup();
        //调用广告请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                showMsg("load error : " + code + ", " + message);
                mExpressContainer.removeAllViews();
                if (listener != null) {
                    listener.error("error : " + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported to the listener as an error.
                if (ads == null || ads.size() == 0) {
                    if (listener != null) {
                        listener.error("error : no ad returned");
                    }
                    return;
                }
                // Only the first ad in the list is used; it is kept in mTTAd.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // The container is filled only later, in onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    /**
     * 页面广告初始化入口
     */
    public void init() {
        try {
            // Without a listener, the validation failure is thrown and caught by the handler
            // below, which only logs it. With a listener, it is reported and init returns before
            // touching the SDK.
            if (params == null) {
                if (listener != null) {
                    listener.error("请求参数有误...");
                } else {
                    throw new Exception("请求参数有误...");
                }
                return;
            }
            if (mExpressContainer == null) {
                if (listener != null) {
                    listener.error("显示内容的容器不能为空...");
                } else {
                    throw new Exception("显示内容的容器不能为空...");
                }
                return;
            }
            if (params.getWidth() != 0) {
                width = params.getWidth();
            }
            if (params.getHeight() != 0) {
                height = params.getHeight();
            }
            reqPermission = params.isReqPermission();
            // The order matters: adInit configures the holder, initTTSDKConfig creates mTTAdNative
            // from it, and loadExpressAd uses mTTAdNative.
            adInit();
            initTTSDKConfig();
            loadExpressAd();
        } catch (Exception e) {
            // Any exception thrown by the steps above is logged and reported once through error.
            Log.e(TAG, "error : " + e.getMessage());
            e.printStackTrace();
            if (listener != null) {
                listener.error("error : " + e.getMessage());
            }
        }
    }


    /**
     * Writes to the debug log only; nothing is shown to the user.
     */
    private void showMsg(String msg) {
        Log.d(TAG, "msg = " + msg);
    }

    private boolean mHasShowDownloadActive = false;
}
