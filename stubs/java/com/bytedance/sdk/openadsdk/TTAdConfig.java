// Stand-in for the Pangle (CSJ) ad SDK, which no registry here serves: it loads no ad.
package com.bytedance.sdk.openadsdk;

/** The SDK's settings: the app id. */
public class TTAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
