/*
 * Builds the binding for a layout rooted in a ScrollView: the static table assigns eleven view ids
 * to slots 1 to 11, mapBindings collects them into a twelve-entry array with the root at 0, and
 * the private constructor casts each slot into its base field. There are no variables or observed
 * fields, so rebinding only resets the dirty flag.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityAllBindingImpl extends ActivityAllBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each slot number is the array index the constructor later casts; slot 4 becomes cardFirst
    // and slot 5 the avatar image, so a number changed here must be changed there too.
    sViewsWithIds.put(com.elreza.wmzw.R.id.o000OO0o, 1);
    sViewsWithIds.put(com.elreza.wmzw.R.id.Oooo000, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o00OOO, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooO0oO, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooO, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o00OOOO, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o00OOOO0, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooOO0O, 8);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooOO0o, 9);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooOOO0, 10);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooOOO, 11);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public ActivityAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so slots are read
    // as 4, 5, 8, 9, 10, 11, then 2, 1, 3, 7, 6.
    super(bindingComponent, root, 0
      , (CardView) bindings[4]
      , (CircleImageView) bindings[5]
      , (CardView) bindings[8]
      , (CardView) bindings[9]
      , (CardView) bindings[10]
      , (CardView) bindings[11]
      , (ImageView) bindings[2]
      , (View) bindings[1]
      , (TextView) bindings[3]
      , (TextView) bindings[7]
      , (TextView) bindings[6]
      );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clearing the root's tag drops the layout tag once the views are mapped; setRootTag then
    // attaches this binding to the root so it can be found from the view.
    this.mboundView0.setTag(null);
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
