/*
 * Holds the layout's one named view, a FrameLayout, as a public final field set once by the
 * protected constructor after ViewDataBinding's own setup.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityStartBinding extends ViewDataBinding {
  public final FrameLayout startFrameLayout;

  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout startFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startFrameLayout = startFrameLayout;
  }
}
