/*
 * Abstract binding for a fragment layout whose root holds a spacer view and a RecyclerView;
 * FragmentThreeBindingImpl fills both fields from the inflated views.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The star-sign grid under a spacer view.
 */
public abstract class FragmentThreeBinding extends ViewDataBinding {
  @NonNull
  public final View auxView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The Impl subclass passes 0 local fields, so this binding observes nothing.
   */
  protected FragmentThreeBinding(Object _bindingComponent, View _root, int _localFieldCount, View auxView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auxView = auxView;
    this.recyclerView = recyclerView;
  }
}
