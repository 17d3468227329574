// Stand-in for the Tencent GDT (Youlianghui) ad SDK, which no registry here serves: it loads no ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** A banner view that fills itself with the ad it loads. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.noAd(posId, listener::onNoAD);
    }


    public interface UnifiedBannerADListener {
        void onNoAD(AdError error);

        void onADReceive();

        void onADClosed();
    }
}
