/*
 * Starts the ad SDK, loads a splash ad into a given container, and then sends the user on to
 * MainActivity. loadSplashAd builds the ad with a PlatformSplashListener that drives the later
 * steps. It also stores the ad in the static splashAd so that listener can fetch it and show it
 * once loaded. Setup failures and the listener's dismiss, timeout and no-ad callbacks all end in
 * jumpToMainDelayed, which clears the container and opens the main screen two seconds later.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.elreza.wmzw.ui.activity.MainActivity;

import zensalio.internal.Preconditions;

public final class PlatformAdManager {
    private static ATSplashAd splashAd;
    public static final PlatformAdManager instance = new PlatformAdManager();

    private PlatformAdManager() {
    }

    public static final ATSplashAd getSplashAd() {
        return splashAd;
    }

    private static void logDeviceInfo(String deviceInfo) {
        Preconditions.checkNotNullParameter(deviceInfo, "deviceInfo");
        Log.i("PlatFormAd", "TopOn SDK deviceInfo: " + deviceInfo);
    }

    /**
     * Finishing the splash activity right after starting MainActivity keeps back navigation from
     * returning to it.
     */
    private static void navigateToMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public final void loadSplashAd(final Activity activity, final FrameLayout frameLayout) {
        Preconditions.checkNotNullParameter(activity, "activity");
        Preconditions.checkNotNullParameter(frameLayout, "container");
        try {
            ATSDK.init(activity, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
            ATSDK.setNetworkLogDebug(false);
            ATSDK.testModeDeviceInfo(activity, deviceInfo -> logDeviceInfo(deviceInfo));
            // The 5000 is the fetch timeout in milliseconds handed to the SDK.
            PlatformAdManager.splashAd = new ATSplashAd(activity, "YOUR_TOPON_PLACEMENT_ID", new PlatformSplashListener(activity, frameLayout), 5000, "");
            Log.d("PlatFormAd", "getPlatformAd splashAd");
            ATSplashAd spash = PlatformAdManager.splashAd;
            Preconditions.checkNotNull(spash);
            spash.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("PlatFormAd", "getPlatformAd" + e.getMessage());
            jumpToMainDelayed(activity, frameLayout);
        }
    }

    // 清空广告容器，2 秒后进入主界面
    public final void jumpToMainDelayed(final Activity activity, final FrameLayout frameLayout) {
        Preconditions.checkNotNullParameter(activity, "activity");
        Preconditions.checkNotNullParameter(frameLayout, "container");
        frameLayout.removeAllViews();
        // The Handler binds to the calling thread's looper, so this must run on a thread that has
        // one, normally the main thread; 2000L is the delay in milliseconds.
        new Handler().postDelayed(new Runnable() { public final void run() {navigateToMain(activity);} }, 2000L);
    }
}
