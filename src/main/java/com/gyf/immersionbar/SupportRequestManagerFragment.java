package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Headless androidx fragment that forwards its lifecycle to the bar helper, as ImmersionFragment
 * does for framework fragments.
 */
public final class SupportRequestManagerFragment extends Fragment {
    private OooOOO delegate;

    public ImmersionBar OooO00o(Object object) {
        if (delegate == null) {
            delegate = new OooOOO(object);
        }
        return delegate.OooO0O0();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null) {
            delegate.OooO0OO(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.OooO0Oo(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.OooO0o0();
            delegate = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.OooO0o();
        }
    }
}
