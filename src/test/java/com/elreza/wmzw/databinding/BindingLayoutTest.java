/*
 * Inflates the home fragment layout through DataBindingUtil under the app theme. The generated
 * implementation class must come back, each listed view field must be bound, and the root view
 * must map back to the same binding object.
 */
package com.elreza.wmzw.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elreza.wmzw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A processed layout inflates through DataBindingUtil and the app's mapper into its binding, views found. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutTest {
    @Test
    public void homeLayoutBindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false);
        // The inflater must return the generated Impl class, not only some ViewDataBinding.
        assertTrue(binding instanceof FragmentHomeBindingImpl);
        FragmentHomeBinding home = (FragmentHomeBinding) binding;
        for (Object view : new Object[] {home.statusBarView, home.searchLayout, home.searchEdit, home.searchText,
                home.extraText, home.firstOptionLayout, home.firstOptionImage, home.secondOptionLayout,
                home.secondOptionImage, home.recyclerView, home.footerText, home.bottomContainer}) {
            assertNotNull(view);
        }
        // getBinding on the root must return this exact instance, showing the binding is
        // registered on its root.
        assertSame(home, DataBindingUtil.getBinding(home.getRoot()));
    }
}
