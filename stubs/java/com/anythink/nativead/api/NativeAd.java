/* Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: it loads no ad and reports that to the listeners. */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.dlopt.api.ATAppDownloadListener;

/** No native ad is ever loaded, so the stand-in never hands one out; the members callers use are here. */
public class NativeAd {
    public void setNativeEventListener(ATNativeEventExListener listener) {
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial();
    }

    public void renderAdContainer(ATNativeView container, View selfRenderView) {
    }

    public void prepare(ATNativeView container, ATNativePrepareInfo prepareInfo) {
    }

    public void destory() {
    }
}
