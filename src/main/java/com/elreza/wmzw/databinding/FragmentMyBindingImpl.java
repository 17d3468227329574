/*
 * Binds the My fragment's 21-slot view array to FragmentMyBinding. mapBindings places the root in
 * slot 0 and the twenty ids in slots 1 to 20, and the private constructor casts each one. Its
 * argument list follows FragmentMyBinding's parameter order rather than slot order, so slot 20
 * (frameContainer) goes first and slot 1 (topView) fourteenth. The rest of the class only tracks,
 * under the object lock, whether a rebind is pending, and nothing is computed when it runs.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyBindingImpl extends FragmentMyBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is that view's slot in the bindings array; slot 0 is the root.
    sViewsWithIds.put(com.elreza.wmzw.R.id.topView, 1);
    sViewsWithIds.put(com.elreza.wmzw.R.id.itemLayout1, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.firstImage, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.labelText1, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.secondImage, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.thirdImage, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.fourthImage, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.labelText2, 8);
    sViewsWithIds.put(com.elreza.wmzw.R.id.contentLayout, 9);
    sViewsWithIds.put(com.elreza.wmzw.R.id.itemLayout2, 10);
    sViewsWithIds.put(com.elreza.wmzw.R.id.itemLayout3, 11);
    sViewsWithIds.put(com.elreza.wmzw.R.id.itemLayout4, 12);
    sViewsWithIds.put(com.elreza.wmzw.R.id.itemLayout5, 13);
    sViewsWithIds.put(com.elreza.wmzw.R.id.itemLayout6, 14);
    sViewsWithIds.put(com.elreza.wmzw.R.id.labelText3, 15);
    sViewsWithIds.put(com.elreza.wmzw.R.id.itemLayout7, 16);
    sViewsWithIds.put(com.elreza.wmzw.R.id.labelText4, 17);
    sViewsWithIds.put(com.elreza.wmzw.R.id.extraLayout, 18);
    sViewsWithIds.put(com.elreza.wmzw.R.id.labelText5, 19);
    sViewsWithIds.put(com.elreza.wmzw.R.id.frameContainer, 20);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is twenty ids plus the root, and this count has to stay above the largest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // When editing, match each cast to the superclass parameter it fills, not to the slot
    // sequence. Slots 2, 10 to 14 and 16 are RelativeLayouts passed as a run, while slot 18, also
    // a RelativeLayout, goes last.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[20]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.RelativeLayout) bindings[11]
      , (android.widget.RelativeLayout) bindings[12]
      , (android.widget.RelativeLayout) bindings[13]
      , (android.widget.RelativeLayout) bindings[14]
      , (android.widget.RelativeLayout) bindings[16]
      , (android.view.View) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[19]
      , (android.widget.RelativeLayout) bindings[18]
      );
    // The cast requires a LinearLayout root, whose binding tag is then cleared.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 1 with one rebind requested.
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

  /**
   * No variables are held, and every id returns true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * There are no observed fields, so this never triggers a rebind.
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
