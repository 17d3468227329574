package com.galrera.framework.ad;

/**
 * 广告状态事件监听: error when the request or setup fails, fail when a loaded ad can't be shown,
 * success when it shows (or the list is filled), onTimeout when the SDK gives up waiting.
 */
public interface AdCallBackListener {

    void success(String msg);

    void fail(String msg);

    void error(String msg);

    void onTimeout(String msg);
}
