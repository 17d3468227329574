/*
 * Concrete binding for a layout rooted in a RelativeLayout: nine view ids map to slots 1 to 9,
 * mapBindings fills a ten-entry array with the root at 0, and the constructor casts each slot into
 * its base field. With no variables, a binding pass only clears the dirty flag.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityIdeaBindingImpl extends ActivityIdeaBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The slot given to each id decides which field gets that view: slot 9 becomes submitButton,
    // slot 8 contactEdit and slot 6 contentEdit.
    sViewsWithIds.put(com.elreza.wmzw.R.id.o000OOoO, 1);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o000O000, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.Oooo0OO, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o00Oo0O0, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o00Oo0O, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooOOo, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.o0ooOOo, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooOOOo, 8);
    sViewsWithIds.put(com.elreza.wmzw.R.id.OooO0o, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityIdeaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 must be one more than the highest slot in the table, since index 0 holds the root; a
    // higher slot would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityIdeaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (Button) bindings[9]
      , (EditText) bindings[8]
      , (EditText) bindings[6]
      , (ImageView) bindings[3]
      , (LinearLayout) bindings[7]
      , (RelativeLayout) bindings[2]
      , (View) bindings[1]
      , (TextView) bindings[4]
      , (TextView) bindings[5]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
    // Nothing is stored; true is returned for any id, and the value is ignored.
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
