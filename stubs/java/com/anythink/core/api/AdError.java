/* Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: it loads no ad and reports that to the listeners. */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error every stand-in load reports. */
    public static AdError noFill(String placementId) {
        return new AdError("4001", "No ad: the ad SDK is a stand-in (placement " + placementId + ")");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return "";
    }

    public String getPlatformMSG() {
        return "";
    }

    public String getFullErrorInfo() {
        return "code[" + code + "],desc[" + desc + "]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
