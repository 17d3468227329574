/*
 * Returns the ImmersionBar for an activity or fragment by finding or adding a tagged fragment,
 * with no container, in the right fragment manager and asking it for the bar. A FragmentActivity
 * and every androidx fragment use a SupportRequestManagerFragment; any other activity uses an
 * ImmersionFragment in the framework manager. An added fragment cannot be found by tag until its
 * transaction executes, so each new fragment is also parked in a map keyed by its manager. A
 * main-thread message removes that entry later. All of this state lives in one process-wide
 * instance, reached through getInstance.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds or attaches the headless fragments that carry an {@link ImmersionBar}
 * for an activity or a fragment.
 */
class ImmersionFragmentRetriever implements Handler.Callback {
    /**
     * This is the base of every tag. with() appends the activity's identity hash, so each activity
     * gets its own helper fragment.
     */
    private String fragmentTag = ImmersionBar.class.getName();
    private final Map<FragmentManager, ImmersionFragment> fragmentMap = new HashMap<>();
    private final Map<androidx.fragment.app.FragmentManager, SupportRequestManagerFragment> supportFragmentMap = new HashMap<>();
    /**
     * The Handler is built on the main looper with this object as its callback, so the
     * map-clearing messages run in handleMessage on the main thread.
     */
    private Handler handler;

    private static void checkNotNull(Object o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }

    private ImmersionFragmentRetriever() {
        handler = new Handler(Looper.getMainLooper(), this);
    }

    private ImmersionFragment findFragment(final FragmentManager fm, String tag) {
        return findOrCreateFragment(fm, tag, false);
    }

    static ImmersionFragmentRetriever getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Lookup order is the manager by tag first, then the pending map, and a new fragment is made
     * only when both miss. Without the map, two calls made before the commit executes would each
     * add a fragment, because findFragmentByTag cannot see a fragment whose commit has not yet
     * run.
     */
    private ImmersionFragment findOrCreateFragment(final FragmentManager fm, String tag, boolean isHide) {
        ImmersionFragment fragment = (ImmersionFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentMap.get(fm);
            if (fragment == null) {
                if (isHide) {
                    return null;
                }
                fragment = new ImmersionFragment();
                fragmentMap.put(fm, fragment);
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, where commit would throw IllegalStateException.
                fm.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
                // drop the pending entry once the transaction has been handled
                handler.obtainMessage(ANDROID_RELATIVE_FRAGMENT, fm).sendToTarget();
            }
        }
        if (isHide) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            return null;
        }
        return fragment;
    }

    private SupportRequestManagerFragment findSupportFragment(final androidx.fragment.app.FragmentManager fm, String tag) {
        return findOrCreateSupportFragment(fm, tag, false);
    }

    private SupportRequestManagerFragment findOrCreateSupportFragment(final androidx.fragment.app.FragmentManager fm, String tag, boolean isHide) {
        SupportRequestManagerFragment supportFragment = (SupportRequestManagerFragment) fm.findFragmentByTag(tag);
        if (supportFragment == null) {
            supportFragment = supportFragmentMap.get(fm);
            if (supportFragment == null) {
                if (isHide) {
                    return null;
                }
                supportFragment = new SupportRequestManagerFragment();
                supportFragmentMap.put(fm, supportFragment);
                fm.beginTransaction().add(supportFragment, tag).commitAllowingStateLoss();
                // drop the pending entry once the transaction has been handled
                handler.obtainMessage(ANDROIDX_RELATIVE_FRAGMENT, fm).sendToTarget();
            }
        }
        if (isHide) {
            fm.beginTransaction().remove(supportFragment).commitAllowingStateLoss();
            return null;
        }
        return supportFragment;
    }

    public ImmersionBar with(Activity activity) {
        checkNotNull(activity, "activity is null");
        // identityHashCode ignores any hashCode override, so the tag follows this exact activity
        // instance: the ImmersionBar class name followed by that number in decimal.
        String realTag = fragmentTag + System.identityHashCode(activity);
        // A FragmentActivity takes the androidx path through its support manager. Any other
        // Activity falls back to the framework FragmentManager and an ImmersionFragment.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            SupportRequestManagerFragment supportFragment = findSupportFragment(fragmentActivity.getSupportFragmentManager(), realTag);
            return supportFragment.getImmersionBar(activity);
        }
        ImmersionFragment fragment = findFragment(activity.getFragmentManager(), realTag);
        return fragment.getImmersionBar(activity);
    }

    /**
     * Throws NullPointerException with a message when the fragment, its activity, or a
     * DialogFragment's dialog is null, all before any lookup. The helper goes into the fragment's
     * child manager. With isSingleFragment the tag suffix is the class name, so every instance of
     * that class uses the same tag; otherwise the suffix is the instance's identity hash.
     */
    public ImmersionBar withFragment(Fragment fragment, boolean isSingleFragment) {
        checkNotNull(fragment, "fragment is null");
        checkNotNull(fragment.getActivity(), "fragment.getActivity() is null");
        if (fragment instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            checkNotNull(dialogFragment.getDialog(), "fragment.getDialog() is null");
        }
        String realTag = fragmentTag;
        if (isSingleFragment) {
            realTag += fragment.getClass().getName();
        } else {
            realTag += System.identityHashCode(fragment);
        }
        SupportRequestManagerFragment supportFragment = findSupportFragment(fragment.getChildFragmentManager(), realTag);
        return supportFragment.getImmersionBar(fragment);
    }

    private static final int ANDROID_RELATIVE_FRAGMENT = 1;
    private static final int ANDROIDX_RELATIVE_FRAGMENT = 2;

    /**
     * For the two codes posted by the find-or-create methods, it removes that manager's pending
     * entry and returns true. Any other what value returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case ANDROID_RELATIVE_FRAGMENT:
                FragmentManager fragmentManager = (FragmentManager) msg.obj;
                fragmentMap.remove(fragmentManager);
                break;
            case ANDROIDX_RELATIVE_FRAGMENT:
                androidx.fragment.app.FragmentManager supportFragmentManager = (androidx.fragment.app.FragmentManager) msg.obj;
                supportFragmentMap.remove(supportFragmentManager);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Holder idiom: the instance, and with it the main-looper Handler, is created on the first
     * getInstance call.
     */
    private static abstract class SingletonHolder {
        private static final ImmersionFragmentRetriever INSTANCE = new ImmersionFragmentRetriever();
    }
}
