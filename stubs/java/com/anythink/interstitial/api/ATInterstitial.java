/* Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: it loads no ad and reports that to the listeners. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATInterstitialListener current = listener;
        if (current != null) {
            ATSDK.post(() -> current.onInterstitialAdLoadFail(AdError.noFill(placementId)));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
