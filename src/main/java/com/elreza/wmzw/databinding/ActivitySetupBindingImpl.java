/*
 * Finds the setup screen's views once and hands them to ActivitySetupBinding as fields, then only
 * tracks whether a rebind is pending. The public constructor runs mapBindings over the inflated
 * root, which fills a 10-slot array using the id-to-slot table below. The private constructor then
 * casts each slot to its view type. There is no variable or expression, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear mDirtyFlags under the object
 * lock.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySetupBindingImpl extends ActivitySetupBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is that view's slot in the bindings array; slot 0 is the root.
    sViewsWithIds.put(com.elreza.wmzw.R.id.view1, 1);
    sViewsWithIds.put(com.elreza.wmzw.R.id.imageView1, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.layout2, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.textView1, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.layout6, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.textView2, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.switchCompat1, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.layout4, 8);
    sViewsWithIds.put(com.elreza.wmzw.R.id.layout1, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the root plus the nine ids in sViewsWithIds, and it has to stay one more than the
    // highest slot in that table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivitySetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (androidx.appcompat.widget.SwitchCompat) bindings[7]
      , (android.widget.RelativeLayout) bindings[8]
      , (android.widget.RelativeLayout) bindings[9]
      );
    // The cast needs the layout's top element to be a LinearLayout. Its tag is cleared once
    // mapping is done, and setRootTag then records this binding on the root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Writing 1 replaces the all-ones starting value, so after construction the flag is
        // exactly 1 until executeBindings zeroes it.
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

  /**
   * Accepts any id and returns true without storing anything.
   */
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
    // Nothing is bound, so resetting the flag is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
