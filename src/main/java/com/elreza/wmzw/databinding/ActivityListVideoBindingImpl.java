/*
 * Wires a LinearLayout-rooted layout holding a video player, a recycler list, a loading spinner,
 * two images, a divider and empty and title texts, none bound to any variable. The constructor
 * collects the nine id'd views in one pass through mapBindings, hands them to the base class and
 * marks the binding dirty. Since there are no expressions, each rebind only clears mDirtyFlags, so
 * hasPendingBindings is true just between a request and the next run.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityListVideoBindingImpl extends ActivityListVideoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is that view's slot in the bindings array; slot 0 is the root.
    sViewsWithIds.put(com.elreza.wmzw.R.id.divider, 1);
    sViewsWithIds.put(com.elreza.wmzw.R.id.imageView, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.videoView, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.secondImage, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.loadingView, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.emptyText, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.titleText, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.recyclerView, 8);
    sViewsWithIds.put(com.elreza.wmzw.R.id.container, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityListVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 sizes the bindings array: the root in slot 0 plus the nine slots above, so it must exceed
    // the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityListVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the base constructor's parameter order, not slot order, so each cast names
    // its own slot; 0 means no fields are observed, which matches onFieldChange.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.RelativeLayout) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
      , (android.view.View) bindings[1]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (xyz.doikki.videoplayer.player.VideoView) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
