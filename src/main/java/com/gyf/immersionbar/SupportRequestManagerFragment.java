/*
 * Fragment that creates one ImmersionDelegate on the first getImmersionBar call and then forwards
 * onActivityCreated, onConfigurationChanged, onResume and onDestroy to it. Before that first call
 * every forwarded callback does nothing. onDestroy drops the delegate, so a later call builds a
 * new one.
 */
package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Headless androidx fragment that forwards its lifecycle to the bar helper, as ImmersionFragment
 * does for framework fragments.
 */
public final class SupportRequestManagerFragment extends Fragment {
    private ImmersionDelegate delegate;

    public ImmersionBar getImmersionBar(Object object) {
        if (delegate == null) {
            // Once a delegate exists, the object passed on later calls is ignored and the first
            // caller's object stays in use.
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
