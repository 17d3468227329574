/*
 * Abstract binding over a layout that exposes eleven views as final fields: five CardViews, a
 * circular avatar image, an icon, a divider and three TextViews, each passed in once by the
 * subclass constructor.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityAllBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  @NonNull
  public final CardView cardFourth;

  @NonNull
  public final CardView cardFifth;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Views arrive positionally, so this parameter order must match the subclass call; swapping two
   * same-typed parameters, such as two of the card views, compiles fine but binds the wrong view.
   */
  protected ActivityAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardFirst, CircleImageView avatarImage, CardView cardSecond, CardView cardThird,
      CardView cardFourth, CardView cardFifth, ImageView iconImage, View divider, TextView titleText,
      TextView subtitleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFirst = cardFirst;
    this.avatarImage = avatarImage;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.cardFourth = cardFourth;
    this.cardFifth = cardFifth;
    this.iconImage = iconImage;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }
}
