/*
 * Gives callers typed access to sixteen views of the Vip layout as public final fields, each set
 * once by the constructor from the argument of the same name. ActivityVipBindingImpl finds the
 * views and calls the constructor with slots 1 through 16 in the same order the fields are
 * declared, so field, parameter and slot order line up.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Membership page: login header (vipPanel3 with avatar, name, badge and status), price list, WeChat (vipPanel1) and Alipay (vipPanel2) choice, recent orders, price and the pay button (titleText).
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final View vipDivider;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout vipPanel3;

  @NonNull
  public final ImageView vipIcon6;

  @NonNull
  public final TextView vipLabel1;

  @NonNull
  public final ImageView vipIcon3;

  @NonNull
  public final TextView vipLabel4;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final LinearLayout vipPanel1;

  @NonNull
  public final ImageView vipIcon1;

  @NonNull
  public final LinearLayout vipPanel2;

  @NonNull
  public final ImageView vipIcon2;

  @NonNull
  public final ViewFlipper noticeFlipper;

  @NonNull
  public final TextView vipLabel2;

  @NonNull
  public final TextView vipLabel3;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount sizes the base class's table of observed fields, and ActivityVipBindingImpl
   * passes 0. The argument order must match the casts in ActivityVipBindingImpl, because the types
   * alone do not tell same-typed views apart. Swapping two TextView arguments would still compile
   * but bind the wrong views.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount, View vipDivider, ImageView backIcon, RelativeLayout vipPanel3, ImageView vipIcon6, TextView vipLabel1, ImageView vipIcon3, TextView vipLabel4, RecyclerView vipList, LinearLayout vipPanel1, ImageView vipIcon1, LinearLayout vipPanel2, ImageView vipIcon2, ViewFlipper noticeFlipper, TextView vipLabel2, TextView vipLabel3, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vipDivider = vipDivider;
    this.backIcon = backIcon;
    this.vipPanel3 = vipPanel3;
    this.vipIcon6 = vipIcon6;
    this.vipLabel1 = vipLabel1;
    this.vipIcon3 = vipIcon3;
    this.vipLabel4 = vipLabel4;
    this.vipList = vipList;
    this.vipPanel1 = vipPanel1;
    this.vipIcon1 = vipIcon1;
    this.vipPanel2 = vipPanel2;
    this.vipIcon2 = vipIcon2;
    this.noticeFlipper = noticeFlipper;
    this.vipLabel2 = vipLabel2;
    this.vipLabel3 = vipLabel3;
    this.titleText = titleText;
  }
}
