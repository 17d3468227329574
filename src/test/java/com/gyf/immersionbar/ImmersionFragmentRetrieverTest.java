/*
 * Checks how ImmersionFragmentRetriever hands out ImmersionBar helpers, one per activity, for both
 * a FragmentActivity and a plain Activity. A repeat call before the fragment transaction has run
 * must return the pending helper, and after the looper idles it must return the helper from the
 * attached fragment. A DialogFragment placed in a container has no dialog, and withFragment
 * rejects it with a NullPointerException that carries a fixed message.
 */
package com.gyf.immersionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The headless fragments that carry a status-bar helper for an activity or a fragment. */
@RunWith(RobolectricTestRunner.class)
public class ImmersionFragmentRetrieverTest {

    @Test
    public void oneHelperFragmentPerActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImmersionFragmentRetriever retriever = ImmersionFragmentRetriever.getInstance();
        ImmersionBar bar = retriever.with(activity);
        assertNotNull(bar);
        // Same main-thread turn: the pending fragment is reused, not added twice.
        assertSame(bar, retriever.with(activity));
        shadowOf(Looper.getMainLooper()).idle();
        // After the transaction runs, exactly one fragment is attached, so the repeat call did not
        // add a second.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertSame(bar, retriever.with(activity));
        // The returned helper is usable: its setters chain and init runs.
        bar.statusBarDarkFont(true).init();

        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        ImmersionBar plainBar = retriever.with(plain);
        // A plain Activity gets its own helper, separate from the FragmentActivity's.
        assertNotSame(bar, plainBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(plainBar, retriever.with(plain));
    }

    @Test
    public void refusesADialogFragmentWithoutItsDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // Placed in a container, a dialog fragment shows no dialog.
        DialogFragment dialog = new DialogFragment();
        // commitNow attaches the fragment at once, so it is in place before withFragment runs.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), dialog).commitNow();
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ImmersionFragmentRetriever.getInstance().withFragment(dialog, true));
        assertEquals("fragment.getDialog() is null", e.getMessage());
    }
}
