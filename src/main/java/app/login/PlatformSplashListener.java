/*
 * Receives splash ad events from the SDK for one activity and container and turns them into
 * navigation. A loaded ad is shown in the container, while dismissal, load timeout and no-ad
 * errors each call PlatformAdManager.jumpToMainDelayed. Clicks, deeplinks and download
 * confirmations are only logged, and onAdShow only checks its argument. The ad object is not held
 * here but read from PlatformAdManager's static field, so loadSplashAd must have stored it before
 * onAdLoaded fires.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import zensalio.internal.Preconditions;

public final class PlatformSplashListener implements ATSplashExListener {
    /**
     * Package-private: PlatformAdManager.loadSplashAd creates it with the same activity and
     * container it was given.
     */
    PlatformSplashListener(Activity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.container = frameLayout;
    }

    final Activity activity;
    final FrameLayout container;

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Preconditions.checkNotNullParameter(atAdInfo, "atAdInfo");
        Log.d("PlatFormAd", "TopOn SDK onAdClick: ");
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        Preconditions.checkNotNullParameter(atAdInfo, "atAdInfo");
        Preconditions.checkNotNullParameter(atSplashAdExtraInfo, "atSplashAdExtraInfo");
        Log.d("PlatFormAd", "TopOn SDK onAdDismiss: atAdInfo=" + atAdInfo);
        // After the ad closes, the user still waits out the two-second delay inside
        // jumpToMainDelayed before MainActivity opens.
        PlatformAdManager.instance.jumpToMainDelayed(this.activity, this.container);

    }

    @Override
    public void onAdLoadTimeout() {
        Log.d("PlatFormAd", "TopOn SDK onAdLoadTimeout: ");
        PlatformAdManager.instance.jumpToMainDelayed(this.activity, this.container);

    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Log.d("PlatFormAd", "TopOn SDK onAdLoaded: " + isTimeout);
        // A load flagged as timed out is not shown; this method then does nothing, and leaving the
        // splash depends on another callback calling jumpToMainDelayed.
        if(!isTimeout){
            ATSplashAd ad = PlatformAdManager.getSplashAd();
            Preconditions.checkNotNull(ad);
            ad.show(this.activity, this.container);
        }

    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Preconditions.checkNotNullParameter(atAdInfo, "atAdInfo");
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
        Preconditions.checkNotNullParameter(atAdInfo, "atAdInfo");
        Log.d("PlatFormAd", "TopOn SDK onDeeplinkCallback: ");
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(atAdInfo, "atAdInfo");
        Preconditions.checkNotNullParameter(atNetworkConfirmInfo, "atNetworkConfirmInfo");
        Log.d("PlatFormAd", "TopOn SDK onDownloadConfirm: ");
    }

    @Override
    public void onNoAdError(AdError adError) {
        Preconditions.checkNotNullParameter(adError, "adError");
        Log.d("PlatFormAd", "TopOn SDK onNoAdError: " + adError.getCode() + " " + adError.getDesc());
        Log.d("PlatFormAd", "TopOn SDK onNoAdError: " + adError.getPlatformCode() + " " + adError.getPlatformMSG());
        // With no ad to show, the user is sent on after the same two-second delay as on a timeout.
        PlatformAdManager.instance.jumpToMainDelayed(this.activity, this.container);

    }
}
