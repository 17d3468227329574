/*
 * Holds the views of the "my" screen: a FrameLayout, four images, a content layout, seven item
 * rows, a top divider view, five label texts and an extra layout. The constructor assigns each
 * reference once, by position. The getters return some of these same objects under the names the
 * fragment uses, and any view without a getter is read through its field.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  public final LinearLayout contentLayout;

  public final RelativeLayout itemLayout1;

  public final RelativeLayout itemLayout2;

  public final RelativeLayout itemLayout3;

  public final RelativeLayout itemLayout4;

  public final RelativeLayout itemLayout5;

  public final RelativeLayout itemLayout6;

  public final RelativeLayout itemLayout7;

  public final View topView;

  public final TextView labelText1;

  public final TextView labelText2;

  public final TextView labelText3;

  public final TextView labelText4;

  public final TextView labelText5;

  public final RelativeLayout extraLayout;

  /**
   * Arguments are matched by position, and several share a type, such as seven RelativeLayouts and
   * five TextViews. Swapping two of them therefore compiles and silently exchanges the views.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      ImageView fourthImage, LinearLayout contentLayout, RelativeLayout itemLayout1, RelativeLayout itemLayout2,
      RelativeLayout itemLayout3, RelativeLayout itemLayout4, RelativeLayout itemLayout5,
      RelativeLayout itemLayout6, RelativeLayout itemLayout7, View topView,
      TextView labelText1, TextView labelText2, TextView labelText3, TextView labelText4, TextView labelText5,
      RelativeLayout extraLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.contentLayout = contentLayout;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.itemLayout5 = itemLayout5;
    this.itemLayout6 = itemLayout6;
    this.itemLayout7 = itemLayout7;
    this.topView = topView;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.extraLayout = extraLayout;
  }

  // MyFragment reads these views under its own names: each name is the view of the field it returns.
  public TextView getBalanceText() { return labelText1; }
  /**
   * The label getters cover only labelText1 and labelText2; labelText3 to labelText5 are reached
   * through their fields.
   */
  public TextView getNicknameText() { return labelText2; }
  /**
   * The four images map in declaration order to settings, message, vip and avatar.
   */
  public ImageView getSettingsIcon() { return firstImage; }
  public ImageView getMessageIcon() { return secondImage; }
  public ImageView getVipIcon() { return thirdImage; }
  public ImageView getAvatarImage() { return fourthImage; }
  /**
   * getHeaderDivider returns topView, the plain View above the content.
   */
  public View getHeaderDivider() { return topView; }
  /**
   * Item rows 1 to 5 map in order to profile, favorite, history, address and service; itemLayout6,
   * itemLayout7 and extraLayout have no getter.
   */
  public RelativeLayout getProfileLayout() { return itemLayout1; }
  public RelativeLayout getFavoriteLayout() { return itemLayout2; }
  public RelativeLayout getHistoryLayout() { return itemLayout3; }
  public RelativeLayout getAddressLayout() { return itemLayout4; }
  public RelativeLayout getServiceLayout() { return itemLayout5; }
  /**
   * getAvatarFrame returns frameContainer, the only FrameLayout in this binding.
   */
  public FrameLayout getAvatarFrame() { return frameContainer; }
}
