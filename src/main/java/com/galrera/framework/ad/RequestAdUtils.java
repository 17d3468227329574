/*
 * Sends an ad request to a loader chosen by a case-insensitive match on the platform string
 * ("csjad", "gdtad" or "ksad") and, for single-ad requests, on the ad type string. All work
 * happens in the constructors: each one stores its arguments in fields and then at once starts
 * loading or showing, so the returned object only holds those references. The four constructors
 * handle a single typed request, a deprecated express-ad load into a list, a multi-ad load into a
 * list the caller owns, and the display of an ad already loaded. A platform or type string that
 * matches nothing falls through, with no load and no listener callback.
 */
package com.galrera.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.galrera.framework.ad.gdt.GDTBannerAdUtils;
import com.galrera.framework.ad.gdt.GDTInScreenAdUtils;
import com.galrera.framework.ad.gdt.GDTNativeAdListLoadUtils;
import com.galrera.framework.ad.gdt.GDTNativeAdShowUtils;
import com.galrera.framework.ad.gdt.GDTNativeAdUtils;
import com.galrera.framework.ad.gdt.GDTSplashAdUtils;
import com.galrera.framework.ad.gdt.GDTVideoAdUtils;
import com.galrera.framework.ad.kuaishou.KSBannerAdUtils;
import com.galrera.framework.ad.kuaishou.KSDrawAdUtils;
import com.galrera.framework.ad.kuaishou.KSInScreenAdUtils;
import com.galrera.framework.ad.kuaishou.KSNativeAdListLoadUtils;
import com.galrera.framework.ad.kuaishou.KSNativeAdShowUtils;
import com.galrera.framework.ad.kuaishou.KSNativeAdUtils;
import com.galrera.framework.ad.kuaishou.KSNewInScreenAdUtils;
import com.galrera.framework.ad.kuaishou.KSSplashAdUtils;
import com.galrera.framework.ad.kuaishou.KSVideoAdUtils;
import com.galrera.framework.ad.pangle.CSJBannerAdUtils;
import com.galrera.framework.ad.pangle.CSJDrawAdUtils;
import com.galrera.framework.ad.pangle.CSJInScreenAdUtils;
import com.galrera.framework.ad.pangle.CSJInScreenNewAdUtils;
import com.galrera.framework.ad.pangle.CSJNativeAdListLoadUtils;
import com.galrera.framework.ad.pangle.CSJNativeAdLoadUtils;
import com.galrera.framework.ad.pangle.CSJNativeAdShowUtils;
import com.galrera.framework.ad.pangle.CSJNativeAdUtils;
import com.galrera.framework.ad.pangle.CSJSplashAdUtils;
import com.galrera.framework.ad.pangle.CSJVideoAdUtils;

import java.util.List;

/**
 * 使用广告
 */
public class RequestAdUtils{
    /**
     * Stays null when a request constructor returns early on null params; loadCsjAd, loadGdtAd and
     * loadKsAd all read it.
     */
    private ReqAdParamBean params;
    private Context context;
    private Activity activity;
    private FrameLayout container;
    /**
     * The caller's own list; the list loaders are given this reference to fill.
     */
    private List<AdExpressInfo> ads;
    private List<TTNativeExpressAd> mTTAds;
    /**
     * Set only by the show constructor, which reads the platform from it instead of from params.
     */
    private AdExpressInfo adInfo;
    private AdCallBackListener listener;
    /**
     * Log tag used by the catch blocks of the three load methods.
     */
    private String TAG = RequestAdUtils.class.getName();
    /**
     * Defaults to true; every constructor except the show one overwrites it from its argument.
     */
    private boolean reqPermission = true;

    /**
     * Single-ad request. If params is null it returns before setting any field, so nothing loads
     * and the listener is never called.
     */
    public RequestAdUtils(ReqAdParamBean params, Context context, Activity activity, FrameLayout container, AdCallBackListener listener,boolean reqPermission) {
        if (null == params){
            return;
        }
        this.params = params;
        this.context = context;
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.reqPermission = reqPermission;
        // Here the flag on params can only be raised, never cleared. If params is already true it
        // stays true. If params is false and the argument is true it becomes true. If both are
        // false it stays false.
        if (params.isReqPermission()){
            params.setReqPermission(true);
        }else {
            params.setReqPermission(reqPermission);
        }
        // The literal is the receiver, so a null platform matches no branch and nothing loads.
        if ("csjad".equalsIgnoreCase(params.getAdPlatform())) {
            loadCsjAd();
        }else if ("gdtad".equalsIgnoreCase(params.getAdPlatform())) {
            loadGdtAd();
        }else if ("ksad".equalsIgnoreCase(params.getAdPlatform())) {
            loadKsAd();
        }
    }

    /**
     * 加载自渲染广告
     * @param params
     * @param context
     * @param activity
     * @param container
     * @param mTTAds
     * @param listener
     */
    @Deprecated
    public RequestAdUtils(ReqAdParamBean params, Context context, Activity activity, FrameLayout container, List<TTNativeExpressAd> mTTAds, AdCallBackListener listener, boolean reqPermission) {
        // Same null-params early return as the first constructor.
        if (null == params){
            return;
        }
        this.params = params;
        this.context = context;
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.mTTAds = mTTAds;
        this.reqPermission = reqPermission;
        // Unlike the single-ad constructor, this overwrites the params flag with the argument,
        // whatever its earlier value.
        params.setReqPermission(reqPermission);
        if ("csjad".equalsIgnoreCase(params.getAdPlatform())) {
            // The caller's mTTAds list goes straight to the loader, which is where loaded results
            // are delivered.
            new CSJNativeAdLoadUtils(context,activity,params,mTTAds,listener).init();
        }else if ("gdtad".equalsIgnoreCase(params.getAdPlatform())) {
        }else if ("ksad".equalsIgnoreCase(params.getAdPlatform())) {

        }
    }


    /**
     * Multi-ad load with no container. Results are delivered through the caller's ads list and the
     * listener.
     */
    public RequestAdUtils(ReqAdParamBean params, Context context, Activity activity, List<AdExpressInfo> ads, AdCallBackListener listener,boolean reqPermission) {
        if (null == params){
            return;
        }
        this.params = params;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.ads = ads;
        this.reqPermission = reqPermission;
        // Overwrites the params flag with the argument, as the deprecated constructor does.
        params.setReqPermission(reqPermission);
        if ("csjad".equalsIgnoreCase(params.getAdPlatform())) {
            new CSJNativeAdListLoadUtils(context,activity,params,ads,listener).init();
        }else if ("gdtad".equalsIgnoreCase(params.getAdPlatform())) {
            new GDTNativeAdListLoadUtils(context,activity,params,ads,listener).init();
        }else if ("ksad".equalsIgnoreCase(params.getAdPlatform())) {
            new KSNativeAdListLoadUtils(context,activity,params,ads,listener).init();
        }
    }

    /**
     * Shows an ad that is already loaded. It needs both the wrapper and its inner ad object, and
     * returns silently if either is null. It never reads or changes reqPermission.
     */
    public RequestAdUtils(AdExpressInfo adInfo, Context context, Activity activity, FrameLayout container, AdCallBackListener listener) {
        if (null == adInfo || adInfo.getAdInfo() == null){
            return;
        }
        this.adInfo = adInfo;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.container = container;
        if ("csjad".equalsIgnoreCase(adInfo.getAdPlatform())) {
            // The platform string decides the cast of getAdInfo(). If the stored object does not
            // match the platform, a ClassCastException is thrown here, and this constructor does
            // not catch it.
            CSJNativeAdShowUtils.showAd((TTNativeExpressAd) adInfo.getAdInfo(), this.container,activity,listener);
        }else if ("gdtad".equalsIgnoreCase(adInfo.getAdPlatform())) {
            GDTNativeAdShowUtils.showAd((NativeExpressADView) adInfo.getAdInfo(),this.container,activity,listener);
        }else if ("ksad".equalsIgnoreCase(adInfo.getAdPlatform())) {
            KSNativeAdShowUtils.showAd((KsFeedAd) adInfo.getAdInfo(),this.container,activity,listener);
        }
    }

    /**
     * 加载穿山甲广告
     */
    public void loadCsjAd() {
        // Only exceptions thrown while a loader is built or while init() runs are caught here;
        // failures reported later by the loaders go through the listener instead.
        try {
            if ("banner".equalsIgnoreCase(params.getAdType())) {
                //横幅广告
                new CSJBannerAdUtils(context,activity,container,params,listener).init();
            }else if ("video".equalsIgnoreCase(params.getAdType())) {
                //激励视频
                new CSJVideoAdUtils(context,activity,params,listener).init();
            }else if ("inscreen".equalsIgnoreCase(params.getAdType())) {
                //插屏
                new CSJInScreenAdUtils(context,activity,params,listener).init();
            }else if ("splash".equalsIgnoreCase(params.getAdType())) {
                //开屏
                new CSJSplashAdUtils(context,activity,container,params,listener).init();
            }else if ("draw".equalsIgnoreCase(params.getAdType())) {
                // The "draw" type gets the container, like banner, splash and native; video and
                // both interstitial types do not.
                new CSJDrawAdUtils(context,activity,container,params,listener).init();
            }else if ("native".equalsIgnoreCase(params.getAdType())) {
                //自渲染广告
                new CSJNativeAdUtils(context,activity,container,params,listener).init();
            }else if ("newinscreen".equalsIgnoreCase(params.getAdType())) {
                //插屏
                new CSJInScreenNewAdUtils(context, activity, params, listener).init();
            }
        }catch (Exception e){
            // Logs the failure, then reports a fixed error string, but only when a listener was
            // supplied.
            Log.e(TAG,"error : " + e.getMessage());
            e.printStackTrace();
            if (listener != null){
                listener.error("异常");
            }
        }
    }

    /**
     * 广点通广告
     */
    public void loadGdtAd() {
        // Same try/dispatch/catch shape as loadCsjAd, but several types share a loader.
        try {
            if ("banner".equalsIgnoreCase(params.getAdType())) {
                //横幅广告
                new GDTBannerAdUtils(context,activity,container,params,listener).init();
            }else if ("video".equalsIgnoreCase(params.getAdType())) {
                //激励视频
                new GDTVideoAdUtils(context,activity,params,listener).init();
            }else if ("inscreen".equalsIgnoreCase(params.getAdType())) {
                // For gdtad, "inscreen" and "newinscreen" both build GDTInScreenAdUtils with the
                // same arguments.
                new GDTInScreenAdUtils(context,activity,params,listener).init();
            }else if ("splash".equalsIgnoreCase(params.getAdType())) {
                //开屏
                new GDTSplashAdUtils(context,activity,container,params,listener).init();
            }else if ("draw".equalsIgnoreCase(params.getAdType())) {
                // For gdtad, "draw" and "native" both build GDTNativeAdUtils with the container.
                new GDTNativeAdUtils(context,activity,container,params,listener).init();
            }else if ("native".equalsIgnoreCase(params.getAdType())) {
                new GDTNativeAdUtils(context,activity,container,params,listener).init();
            }else if ("newinscreen".equalsIgnoreCase(params.getAdType())) {
                //插屏
                new GDTInScreenAdUtils(context, activity, params, listener).init();
            }
        }catch (Exception e){
            // Same error reporting as in loadCsjAd.
            Log.e(TAG,"error : " + e.getMessage());
            e.printStackTrace();
            if (listener != null){
                listener.error("异常");
            }
        }
    }


    /**
     * 快手广告
     */
    public void loadKsAd() {
        // Loaders here take params before the container, the reverse of the other two platforms.
        try {
            if ("banner".equalsIgnoreCase(params.getAdType())) {
                //横幅广告
                new KSBannerAdUtils(context,activity,params,container,listener).init();
            }else if ("video".equalsIgnoreCase(params.getAdType())) {
                //激励视频
                new KSVideoAdUtils(context,activity,params,container,listener).init();
            }else if ("inscreen".equalsIgnoreCase(params.getAdType())) {
                // For ksad, every type, including video and interstitial, is given the container.
                new KSInScreenAdUtils(context,activity,params,container,listener).init();
            }else if ("splash".equalsIgnoreCase(params.getAdType())) {
                //开屏
                new KSSplashAdUtils(context,activity,params,container,listener).init();
            }else if ("draw".equalsIgnoreCase(params.getAdType())) {
                // The "draw" type has its own loader here, unlike under gdtad.
                new KSDrawAdUtils(context,activity,params,container,listener).init();
            }else if ("native".equalsIgnoreCase(params.getAdType())) {
                //自渲染广告
                new KSNativeAdUtils(context,activity,params,container,listener).init();
            }else if ("newinscreen".equalsIgnoreCase(params.getAdType())) {
                //插屏
                new KSNewInScreenAdUtils(context, activity, params, container, listener).init();
            }
        }catch (Exception e){
            // Same error reporting as in loadCsjAd.
            Log.e(TAG,"error : " + e.getMessage());
            e.printStackTrace();
            if (listener != null){
                listener.error("异常");
            }
        }
    }
}
