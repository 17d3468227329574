// Stand-in for the Pangle (CSJ) ad SDK, which no registry here serves: it loads no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * init() accepts any non-empty app id; every load then answers on the main thread with onError:
 * "not initialised" before a successful init, "no ad" for the slot after it.
 */
public final class TTAdSdk {
    public static final int ERROR_NOT_INIT = 4000;
    public static final int ERROR_NO_AD = 20001;

    private static volatile String appId;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            callback.fail(ERROR_NOT_INIT, "app id is empty");
            return;
        }
        appId = config.getAppId();
        callback.success();
    }

    private static boolean isInitSuccess() {
        return appId != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return NATIVE;
        }

        // Does nothing in this stub, while the real SDK asks the user for the runtime permissions
        // it uses.
        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    private interface ErrorSink {
        void onError(int code, String message);
    }

    private static void noAd(AdSlot slot, ErrorSink sink) {
        int code = isInitSuccess() ? ERROR_NO_AD : ERROR_NOT_INIT;
        String message = isInitSuccess() ? "no ad for slot " + slot.getCodeId() : "sdk not initialised";
        new Handler(Looper.getMainLooper()).post(() -> sink.onError(code, message));
    }

    private static final TTAdNative NATIVE = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
            // The timeout is ignored and onTimeout never fires here, whereas the real SDK calls it
            // when a load outlasts the timeout.
            noAd(adSlot, listener::onError);
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(adSlot, listener::onError);
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(adSlot, listener::onError);
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(adSlot, listener::onError);
        }

        @Override
        public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(adSlot, listener::onError);
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            noAd(adSlot, listener::onError);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            noAd(adSlot, listener::onError);
        }
    };
}
