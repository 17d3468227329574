// Stand-in for the Kuaishou ad SDK (KsAdSDK), which no registry here serves: it loads no ad.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Every load answers on the main thread with onError: "not initialised" before KsAdSDK.init with
 * an app id, "no ad" for the position after it.
 */
public final class KsLoadManager {
    static final KsLoadManager INSTANCE = new KsLoadManager();

    private KsLoadManager() {
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    /**
     * Unlike the Kuaishou SDK, which requests ads for the position and hands them to the
     * onXxxAdLoad callbacks, this stub never calls those callbacks. Each load ends in onError,
     * posted to the main thread after the load call has returned.
     */
    private static void noAd(KsScene scene, ErrorSink sink) {
        int code = KsAdSDK.isInit() ? 40003 : 40001;
        String msg = KsAdSDK.isInit() ? "no ad for position " + scene.getPosId() : "sdk not initialised";
        new Handler(Looper.getMainLooper()).post(() -> sink.onError(code, msg));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        noAd(scene, listener::onError);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        noAd(scene, listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        noAd(scene, listener::onError);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        noAd(scene, listener::onError);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        noAd(scene, listener::onError);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        noAd(scene, listener::onError);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }
}
