/*
 * Abstract binding that exposes two views of a layout as final fields, an ImageView and a plain
 * View, set once by the subclass constructor.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View backgroundView;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.backgroundView = backgroundView;
  }
}
