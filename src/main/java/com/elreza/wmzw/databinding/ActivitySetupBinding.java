/*
 * Holds final typed references to the settings screen's nine views, handed in by the constructor
 * in field order.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Settings rows: clear cache (layout2, size in textView1), check update (layout6, version in textView2), the recommendation switch, log out (layout4) and delete account (layout1).
 */
public abstract class ActivitySetupBinding extends ViewDataBinding {
  @NonNull
  public final View view1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout layout6;

  @NonNull
  public final TextView textView2;

  /**
   * A SwitchCompat, so its on state is read and set through isChecked and setChecked.
   */
  @NonNull
  public final SwitchCompat switchCompat1;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout1;

  /**
   * The nine views arrive in field order after the super call, which Java requires first;
   * _localFieldCount tells the base class how many observable fields the binding tracks.
   */
  protected ActivitySetupBinding(Object _bindingComponent, View _root, int _localFieldCount, View view1, ImageView imageView1, RelativeLayout layout2, TextView textView1, RelativeLayout layout6, TextView textView2, SwitchCompat switchCompat1, RelativeLayout layout4, RelativeLayout layout1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
    this.imageView1 = imageView1;
    this.layout2 = layout2;
    this.textView1 = textView1;
    this.layout6 = layout6;
    this.textView2 = textView2;
    this.switchCompat1 = switchCompat1;
    this.layout4 = layout4;
    this.layout1 = layout1;
  }
}
