/*
 * Concrete binding for a layout rooted in a RelativeLayout: four view ids map to slots 1 to 4,
 * mapBindings fills a five-entry array with the root at 0, and the constructor passes the slots to
 * the base fields. setVariable stores nothing and returns true for any id, and executeBindings
 * only clears the dirty flag.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityCommitHistoryBindingImpl extends ActivityCommitHistoryBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.elreza.wmzw.R.id.o000OOO, 1);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o0000oO0, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.Oooo00O, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o000O0oO, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityCommitHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCommitHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[3]
      , (RelativeLayout) bindings[2]
      , (RecyclerView) bindings[4]
      , (View) bindings[1]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the flag to 1 marks the one binding pass as pending; requestRebind schedules
        // executeBindings, which sets it back to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag counts as pending; the field starts as all ones and invalidateAll narrows
      // it to 1, so a new binding reports pending until executeBindings has run.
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
