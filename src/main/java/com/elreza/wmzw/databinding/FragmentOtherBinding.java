/*
 * Carries no view fields; the constructor only forwards the component, root and observed-field
 * count to ViewDataBinding.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * An empty page.
 */
public abstract class FragmentOtherBinding extends ViewDataBinding {
  protected FragmentOtherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
