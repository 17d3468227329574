/*
 * Carries one ad request's settings to the loader classes, which read the platform app id, code
 * id, size and count from it. Only adPlatform, adType, adAppId, adCodeId and reqPermission have
 * setters. Width, height, adCount, downloadPopup, splashDownloadBar and authorityFlag have getters
 * only, so they read their initial values unless something else sets them.
 */
package com.galrera.framework.ad;

/**
 * 广告请求参数: platform ("csjad", "gdtad", "ksad"), ad type ("banner", "video", "inscreen",
 * "splash", "draw", "native", "newinscreen"), the platform's app id and code (slot) id, and the
 * sizes in dp (0 = not given).
 */
public class ReqAdParamBean {

    private String adPlatform;

    private String adType;

    private String adAppId;

    /**
     * The code id names the ad slot passed to the platform's ad constructors.
     */
    private String adCodeId;

    /**
     * The native list loader turns a width of 0 into full width and a height of 0 into automatic
     * height.
     */
    private float width;

    private float height;

    /**
     * 请求的广告数量（列表加载）
     */
    private int adCount = 3;

    private boolean reqPermission;

    private boolean downloadPopup;

    private boolean splashDownloadBar;

    private String authorityFlag;

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isReqPermission() {
        return reqPermission;
    }

    public void setReqPermission(boolean reqPermission) {
        this.reqPermission = reqPermission;
    }

    public boolean isDownloadPopup() {
        return downloadPopup;
    }

    public boolean isSplashDownloadBar() {
        return splashDownloadBar;
    }

    public String getAuthorityFlag() {
        return authorityFlag;
    }
}
