/*
 * Holds at most one ImmersionDelegate, created lazily by getImmersionBar, and relays
 * onActivityCreated, onConfigurationChanged, onResume and onDestroy to it. Before the first
 * getImmersionBar and after onDestroy these callbacks do nothing.
 */
package com.gyf.immersionbar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Headless framework fragment that forwards its lifecycle to the bar helper.
 */
public final class ImmersionFragment extends Fragment {
    private ImmersionDelegate delegate;

    /**
     * The delegate keeps the object from the first call. Later calls return that delegate's bar
     * and ignore their argument until onDestroy clears the delegate.
     */
    public ImmersionBar getImmersionBar(Object object) {
        if (delegate == null) {
            delegate = new ImmersionDelegate(object);
        }
        return delegate.get();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null) {
            delegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
            delegate = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }
}
