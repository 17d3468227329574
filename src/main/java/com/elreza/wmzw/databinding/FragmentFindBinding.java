/*
 * Holds the two views of the find screen, a RecyclerView and a status-bar spacer, and assigns each
 * reference once in the constructor. getEmptyView returns the spacer under another name, so both
 * names refer to the same view.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFindBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final View statusBarView;

  protected FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
  }

  // FindFragment reads the status-bar spacer as emptyView.
  public View getEmptyView() { return statusBarView; }
}
