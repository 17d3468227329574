/*
 * Declares the view holder for another screen: two image views, a native ad view, two plain views,
 * a relative layout and five text views. All are public final and assigned once by the protected
 * constructor after ViewDataBinding's setup, so callers use them directly without id lookups.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.anythink.nativead.api.ATNativeView;

public abstract class ActivityTodayZnBinding extends ViewDataBinding {
  public final ImageView todayZnImageView1;

  public final ImageView todayZnImageView2;

  /**
   * Typed with the ad library's view class, so callers can use its methods without casting.
   */
  public final ATNativeView todayZnNativeAdView;

  public final View todayZnView1;

  public final RelativeLayout todayZnRelativeLayout;

  public final View todayZnView2;

  public final TextView todayZnTextView1;

  public final TextView todayZnTextView2;

  public final TextView todayZnTextView3;

  public final TextView todayZnTextView4;

  public final TextView todayZnTextView5;

  /**
   * Arguments arrive in field order. The five TextView parameters share a type, so swapping two of
   * them compiles but wires each field to the wrong view.
   */
  protected ActivityTodayZnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView todayZnImageView1, ImageView todayZnImageView2,
      ATNativeView todayZnNativeAdView, View todayZnView1, RelativeLayout todayZnRelativeLayout,
      View todayZnView2, TextView todayZnTextView1, TextView todayZnTextView2,
      TextView todayZnTextView3, TextView todayZnTextView4, TextView todayZnTextView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.todayZnImageView1 = todayZnImageView1;
    this.todayZnImageView2 = todayZnImageView2;
    this.todayZnNativeAdView = todayZnNativeAdView;
    this.todayZnView1 = todayZnView1;
    this.todayZnRelativeLayout = todayZnRelativeLayout;
    this.todayZnView2 = todayZnView2;
    this.todayZnTextView1 = todayZnTextView1;
    this.todayZnTextView2 = todayZnTextView2;
    this.todayZnTextView3 = todayZnTextView3;
    this.todayZnTextView4 = todayZnTextView4;
    this.todayZnTextView5 = todayZnTextView5;
  }
}
