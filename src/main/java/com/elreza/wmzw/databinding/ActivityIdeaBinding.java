/*
 * Abstract binding that exposes nine views of a layout as final fields: a Button, two EditTexts,
 * an ImageView, a LinearLayout, a RelativeLayout, a divider View and two TextViews. They are set
 * once in the constructor and read directly by code that holds the binding.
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
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIdeaBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  /**
   * Two EditTexts and two TextViews share a type, so the compiler cannot catch a swap between
   * contactEdit and contentEdit or between the two labels; keep this order aligned with the
   * subclass call.
   */
  protected ActivityIdeaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText contactEdit, EditText contentEdit, ImageView imageView,
      LinearLayout linearLayout, RelativeLayout relativeLayout, View divider, TextView labelFirst,
      TextView labelSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.contactEdit = contactEdit;
    this.contentEdit = contentEdit;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.divider = divider;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }
}
