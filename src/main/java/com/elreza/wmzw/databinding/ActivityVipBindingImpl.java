/*
 * Locates the Vip layout's views in one tree walk and passes them to ActivityVipBinding.
 * mapBindings fills a 17-slot array, with slot 0 holding the root and slots 1 to 16 filled from
 * the id table. The private constructor casts each slot in that same order. After that the object
 * keeps a single dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is nonzero.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVipBindingImpl extends ActivityVipBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is that view's slot in the bindings array; slot 0 is the root.
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipDivider, 1);
    sViewsWithIds.put(com.elreza.wmzw.R.id.backIcon, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipPanel3, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipIcon6, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipLabel1, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipIcon3, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipLabel4, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipList, 8);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipPanel1, 9);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipIcon1, 10);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipPanel2, 11);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipIcon2, 12);
    sViewsWithIds.put(com.elreza.wmzw.R.id.noticeFlipper, 13);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipLabel2, 14);
    sViewsWithIds.put(com.elreza.wmzw.R.id.vipLabel3, 15);
    sViewsWithIds.put(com.elreza.wmzw.R.id.titleText, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is sixteen ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the base class there are no observed local fields, which is why onFieldChange
    // can always return false.
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ViewFlipper) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[16]
      );
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 1, so the first pending rebind has something to clear.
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

  /**
   * There are no expressions to evaluate, so clearing the flag is the whole update;
   * hasPendingBindings then stays false until the next invalidateAll.
   */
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
