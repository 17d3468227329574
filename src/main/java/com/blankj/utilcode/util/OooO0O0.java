// Not a stand-in: the renamed AndroidUtilCode entry the version request calls, handing on to the
// served library (com.blankj:utilcodex): OooO00o() is the app's version name.
package com.blankj.utilcode.util;

public final class OooO0O0 {

    public static String OooO00o() {
        return AppUtils.getAppVersionName();
    }
}
