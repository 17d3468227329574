/* Stand-in for the Umeng share/login SDK, which no registry here serves: WeChat and QQ sign-in are not available through it, and it reports that to the listeners. */
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
