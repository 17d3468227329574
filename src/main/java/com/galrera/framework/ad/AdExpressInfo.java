package com.galrera.framework.ad;

/**
 * A loaded ad and the platform it came from ("csjad", "gdtad" or "ksad"); adInfo is that
 * platform's ad object.
 */
public class AdExpressInfo {

    private String adPlatform;

    private Object adInfo;

    public AdExpressInfo(String adPlatform, Object adInfo) {
        this.adPlatform = adPlatform;
        this.adInfo = adInfo;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public Object getAdInfo() {
        return adInfo;
    }
}
