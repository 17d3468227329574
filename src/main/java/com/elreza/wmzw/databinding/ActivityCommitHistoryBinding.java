/*
 * Abstract binding exposing four views of a layout as final fields: an ImageView, a
 * RelativeLayout, a RecyclerView and a divider View, all set once in the constructor.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCommitHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  /**
   * Views arrive positionally, so this order must match the subclass's argument list.
   */
  protected ActivityCommitHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RelativeLayout container, RecyclerView recyclerView,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }
}
