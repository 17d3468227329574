package com.galrera.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galrera.framework.ad.pangle.CSJNativeAdLoadUtils;

import java.util.List;

/**
 * 广告工具类
 */
public class AdCommonUtils {

    /**
     * 发送广告请求
     * @param reqAdParamBean        请求参数
     * @param context               上下文
     * @param activity              activity
     * @param container             容器
     * @param requestListener       广告状态事件监听
     */
    public static RequestAdUtils sendAdRequest(ReqAdParamBean reqAdParamBean, Context context, Activity activity, FrameLayout container, AdCallBackListener requestListener){
        // Passes false, but RequestAdUtils keeps a permission flag already set to true on the
        // bean. The argument can only turn permission requests on.
        return new RequestAdUtils(reqAdParamBean,context,activity,container,requestListener,false);
    }

    /**
     * 发送广告请求
     * @param reqAdParamBean        请求参数
     * @param context               上下文
     * @param activity              activity
     * @param container             容器
     * @param requestListener       广告状态事件监听
     * @param isAllowReqPer         是否允许广告sdk去申请权限 true：默认允许广告sdk去申请权限 false:不允许广告sdk去申请权限
     */
    public static RequestAdUtils sendAdRequest(ReqAdParamBean reqAdParamBean, Context context, Activity activity, FrameLayout container, AdCallBackListener requestListener, boolean isAllowReqPer){
        // true turns permission requests on. false leaves the bean's own flag as it was.
        return new RequestAdUtils(reqAdParamBean,context,activity,container,requestListener,isAllowReqPer);
    }

    /**
     * 请求自渲染广告
     * @param reqAdParamBean        请求参数
     * @param context               上下文
     * @param activity              activity
     * @param container             容器
     * @param mTTAd                 广告数据 （需外部传入容器）
     * @param requestListener       广告状态事件监听
     */
    @Deprecated
    public static RequestAdUtils sendNativeAdRequest(ReqAdParamBean reqAdParamBean, Context context, Activity activity, FrameLayout container, List<TTNativeExpressAd> mTTAd, AdCallBackListener requestListener){
        // Always passes true. This path overwrites the bean's flag outright, and only "csjad"
        // beans load anything.
        return new RequestAdUtils(reqAdParamBean,context,activity,container,mTTAd,requestListener,true);
    }

    /**
     * 请求自渲染广告
     * @param reqAdParamBean        请求参数
     * @param context               上下文
     * @param activity              activity
     * @param container             容器
     * @param mTTAd                 广告数据 （需外部传入容器）
     * @param requestListener       广告状态事件监听
     * @param isAllowReqPer         是否允许广告sdk去申请权限 true：默认允许广告sdk去申请权限 false:不允许广告sdk去申请权限
     */
    @Deprecated
    public static RequestAdUtils sendNativeAdRequest(ReqAdParamBean reqAdParamBean, Context context, Activity activity, FrameLayout container, List<TTNativeExpressAd> mTTAd, AdCallBackListener requestListener, boolean isAllowReqPer){
        // Unlike sendAdRequest, false here clears a true flag already on the bean.
        return new RequestAdUtils(reqAdParamBean,context,activity,container,mTTAd,requestListener,isAllowReqPer);
    }

    /**
     * 请求自渲染广告(多个)
     * @param reqAdParamBean        请求参数
     * @param context               上下文
     * @param activity              activity
     * @param mTTAd                 广告数据 （需外部传入容器）
     * @param requestListener       广告状态事件监听
     */
    public static RequestAdUtils sendAdListRequest(ReqAdParamBean reqAdParamBean, Context context, Activity activity, List<AdExpressInfo> mTTAd, AdCallBackListener requestListener){
        // Takes no container. The list goes to the platform's list loader. The bean's flag is
        // overwritten with true.
        return new RequestAdUtils(reqAdParamBean,context,activity,mTTAd,requestListener,true);
    }

    /**
     * 请求广告展示
     * @param ad        播放的AD
     * @param context               上下文
     * @param activity              activity
     * @param container             容器
     * @param requestListener       广告状态事件监听
     */
    public static RequestAdUtils sendShowAdReqeust(AdExpressInfo ad, Context context, Activity activity, FrameLayout container, AdCallBackListener requestListener){
        // Shows an ad that was already loaded. The platform of ad picks the renderer, and the ad
        // object it holds must be of that platform's type.
        return new RequestAdUtils(ad,context,activity,container,requestListener);
    }

    /**
     * 展示已加载的自渲染广告
     * @param mTTAd               广告自渲染对象
     * @param container             容器
     * @param activity
     * @param requestListener
     */
    @Deprecated
    public static void showNativeAdRequest(TTNativeExpressAd mTTAd, FrameLayout container, Activity activity, AdCallBackListener requestListener) {
        // Always goes to the "csjad" native loader, whatever platform the ad came from.
        CSJNativeAdLoadUtils.showAd(mTTAd,container,activity,requestListener);
    }
}
