/*
 * Gives typed, final references to the eight views of the login form, so screen code reads them as
 * fields; ActivityLoginBindingImpl builds it from the inflated layout.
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
 * Account login: back image, account (editText2) and password (editText1), consent box with the agreement (textView2) and privacy (textView3) links, login (button1) and register (button2).
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  /**
   * ActivityLoginBindingImpl passes the views mapped from slots 1 to 8 in this same order, and 0
   * for _localFieldCount because the layout observes nothing.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView1, EditText editText2, EditText editText1, CheckBox checkBox1, TextView textView2, TextView textView3, Button button1, Button button2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.editText2 = editText2;
    this.editText1 = editText1;
    this.checkBox1 = checkBox1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.button1 = button1;
    this.button2 = button2;
  }
}
