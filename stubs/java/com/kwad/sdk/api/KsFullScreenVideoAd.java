// Stand-in for the Kuaishou ad SDK (KsAdSDK), which no registry here serves: it loads no ad.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
