/*
 * Builds the login form's binding from its inflated LinearLayout root. The nine-slot array from
 * mapBindings holds the root and the eight id'd views; these are cast and passed up, and then the
 * binding is tagged on the root and marked dirty. The layout binds no variables, so setVariable
 * stores nothing, onFieldChange never asks for a rebind, and executeBindings just clears the dirty
 * flags.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is that view's slot in the bindings array; slot 0 is the root.
    sViewsWithIds.put(com.elreza.wmzw.R.id.imageView1, 1);
    sViewsWithIds.put(com.elreza.wmzw.R.id.editText2, 2);
    sViewsWithIds.put(com.elreza.wmzw.R.id.editText1, 3);
    sViewsWithIds.put(com.elreza.wmzw.R.id.checkBox1, 4);
    sViewsWithIds.put(com.elreza.wmzw.R.id.textView2, 5);
    sViewsWithIds.put(com.elreza.wmzw.R.id.textView3, 6);
    sViewsWithIds.put(com.elreza.wmzw.R.id.button1, 7);
    sViewsWithIds.put(com.elreza.wmzw.R.id.button2, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus the eight ids above; a view added to the map needs this count raised past
    // its slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[3]
      , (android.widget.CheckBox) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.Button) bindings[7]
      , (android.widget.Button) bindings[8]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is dropped once mapping is done, and setRootTag then records this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only bit 0 replaces the all-ones start value, so one pending rebind covers the
        // whole layout.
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
