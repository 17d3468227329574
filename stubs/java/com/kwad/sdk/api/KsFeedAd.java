// Stand-in for the Kuaishou ad SDK (KsAdSDK), which no registry here serves: it loads no ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    View getFeedView(Context context);
}
