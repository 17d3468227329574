/*
 * Binds the TodayZn layout's twelve-slot view array to ActivityTodayZnBinding. It includes an
 * ATNativeView that mapBindings places in slot 1 from its binding_1 tag rather than by id. The
 * private constructor passes slots in the superclass's parameter order, not slot order: slot 3
 * goes first and slot 1 third. Nothing is computed, so the dirty flag only records that a rebind
 * was requested until executeBindings clears it.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTodayZnBindingImpl extends ActivityTodayZnBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is that view's slot in the bindings array; slot 0 is the root, slot 1 the view tagged binding_1.
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnView2, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnImageView1, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnTextView1, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnImageView2, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnTextView2, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnTextView3, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnTextView4, 8);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnTextView5, 9);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnRelativeLayout, 10);
    sViewsWithIds.put(com.elreza.wmzw.R.id.todayZnView1, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityTodayZnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the root, the tagged slot 1 and ten ids in slots 2 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityTodayZnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (com.anythink.nativead.api.ATNativeView) bindings[1]
      , (android.view.View) bindings[11]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.view.View) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 1 was located by its binding tag, so that tag is cleared too, the same way as the
    // root's; the field is read back after super() has stored it.
    this.todayZnNativeAdView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only this one bit is ever set; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings take, so a call
    // from another thread sees their latest write.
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

  /**
   * No observable fields are registered (the super call passes 0), so no change can ever trigger a
   * rebind here.
   */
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
