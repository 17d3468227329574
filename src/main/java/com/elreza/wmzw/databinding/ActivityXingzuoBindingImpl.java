/*
 * Builds the Xingzuo binding from one walk of the inflated layout. mapBindings fills 42 slots: the
 * root goes to 0, the ATNativeView to 1 from its binding_1 tag, and the rest to 2 through 41 from
 * the id table. The private constructor casts every slot and passes them to ActivityXingzuoBinding
 * in slot order, then clears the tags mapBindings used and registers this binding on the root.
 * After that the only state is mDirtyFlags, guarded by the object lock: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityXingzuoBindingImpl extends ActivityXingzuoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is that view's slot in the bindings array; slot 0 is the root, slot 1 the view tagged binding_1.
    sViewsWithIds.put(com.elreza.wmzw.R.id.dividerTop, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon5, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.scrollContainer, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon7, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel1, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel8, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel15, 8);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel17, 9);
    sViewsWithIds.put(com.elreza.wmzw.R.id.rowTwo, 10);
    sViewsWithIds.put(com.elreza.wmzw.R.id.panelOne, 11);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel2, 12);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon1, 13);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon2, 14);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon3, 15);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon4, 16);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel3, 17);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel4, 18);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel5, 19);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel6, 20);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel7, 21);
    sViewsWithIds.put(com.elreza.wmzw.R.id.panelTwo, 22);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel9, 23);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon8, 24);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon9, 25);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon10, 26);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon11, 27);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel10, 28);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel11, 29);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel12, 30);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel13, 31);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel14, 32);
    sViewsWithIds.put(com.elreza.wmzw.R.id.panelThree, 33);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel16, 34);
    sViewsWithIds.put(com.elreza.wmzw.R.id.panelFour, 35);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel18, 36);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel19, 37);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dataLabel20, 38);
    sViewsWithIds.put(com.elreza.wmzw.R.id.rowOne, 39);
    sViewsWithIds.put(com.elreza.wmzw.R.id.dividerBottom, 40);
    sViewsWithIds.put(com.elreza.wmzw.R.id.signIcon6, 41);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityXingzuoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 42 is the root, the tagged slot 1 and forty ids in slots 2 to 41; the count must exceed the
    // highest slot used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  private ActivityXingzuoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot i goes to the i-th view parameter; for example, slot 4 is cast to ScrollView and
    // becomes scrollContainer. A slot holding another type throws ClassCastException here.
    super(bindingComponent, root, 0
      , (com.anythink.nativead.api.ATNativeView) bindings[1]
      , (android.view.View) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ScrollView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.TextView) bindings[12]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[21]
      , (android.widget.LinearLayout) bindings[22]
      , (android.widget.TextView) bindings[23]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[26]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[32]
      , (android.widget.LinearLayout) bindings[33]
      , (android.widget.TextView) bindings[34]
      , (android.widget.LinearLayout) bindings[35]
      , (android.widget.TextView) bindings[36]
      , (android.widget.TextView) bindings[37]
      , (android.widget.TextView) bindings[38]
      , (android.widget.RelativeLayout) bindings[39]
      , (android.view.View) bindings[40]
      , (android.widget.ImageView) bindings[41]
      );
    // The root must be a LinearLayout for this cast to succeed. Its tag carried the marker
    // mapBindings read, and it is cleared now that every slot is filled.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The ad view was found by tag rather than by id, so its tag is cleared like the root's.
    this.nativeAdView.setTag(null);
    // Stores this binding as the root's data-binding tag, so DataBindingUtil.getBinding on the
    // root returns it.
    setRootTag(root);
    // Runs last, after every field is set. It leaves mDirtyFlags at 1 and requests the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Field initializers run after super() returns, so the flag is -1 while the constructor
        // body runs and becomes 1 only when this line executes.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This takes the same lock as the writers in invalidateAll and executeBindings, so the check
    // cannot see a half-finished update from another thread.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No variable is kept; any id and any value give true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Always false: with 0 observed fields, nothing is registered that could report a change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * A pending rebind evaluates nothing and only resets the flag. For example, the 1 left by the
   * constructor becomes 0 when this first runs.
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
