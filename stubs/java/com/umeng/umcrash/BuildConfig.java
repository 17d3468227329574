/* Stand-in for the build constants of Umeng's crash SDK (com.umeng.umcrash), which no registry here serves: a release build. */
package com.umeng.umcrash;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
