package com.gyf.immersionbar;

import android.content.res.Configuration;

/**
 * The bar delegate of the headless fragments, under the names they call; each hands on to the
 * library's ImmersionDelegate.
 */
class OooOOO extends ImmersionDelegate {

    OooOOO(Object object) {
        super(object);
    }

    ImmersionBar OooO0O0() {
        return get();
    }

    void OooO0OO(Configuration configuration) {
        onActivityCreated(configuration);
    }

    void OooO0Oo(Configuration configuration) {
        onConfigurationChanged(configuration);
    }

    void OooO0o0() {
        onDestroy();
    }

    void OooO0o() {
        onResume();
    }
}
