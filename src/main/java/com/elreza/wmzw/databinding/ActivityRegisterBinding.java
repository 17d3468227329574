/*
 * Holds final typed references to the register form's eight views, in the order
 * ActivityRegisterBindingImpl passes them after casting each mapped slot; every field is set once
 * and never reassigned.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Account register: back image, account (editText3), password (editText1) and its confirmation (editText2), consent box with the agreement (textView2) and privacy (textView3) links, register (button1).
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Button button1;

  /**
   * Parameter order matches slots 1 to 8 of ActivityRegisterBindingImpl one for one, so inserting
   * a view means changing both together. _localFieldCount is 0 there, since the form observes no
   * fields.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView1, EditText editText3, EditText editText1, EditText editText2, CheckBox checkBox1, TextView textView2, TextView textView3, Button button1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.editText3 = editText3;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.checkBox1 = checkBox1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.button1 = button1;
  }
}
