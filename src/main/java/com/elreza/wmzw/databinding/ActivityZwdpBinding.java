/*
 * Holds final references to the views of the detail screen so callers reach them without looking
 * up ids. The views are a header area, a recycler and scroll view, a three-column grid of thirteen
 * rows, six sections of text views, a native-ad view and a bottom area. The constructor assigns
 * every reference once, so they never change after construction. The getters below return those
 * same objects under the names the activity uses, so a field and its getter always refer to one
 * view.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;

/**
 * Abstract, so an instance comes from a subclass that finds the views and passes them up.
 */
public abstract class ActivityZwdpBinding extends ViewDataBinding {

  public final ImageView backImage;

  public final ImageView bottomImage;

  public final LinearLayout section2Layout;

  public final LinearLayout section3Layout;

  public final LinearLayout section4Layout;

  public final LinearLayout section5Layout;

  public final LinearLayout section6Layout;

  public final LinearLayout section1Layout;

  /**
   * Comes from the ad library's native-ad view class, so its type is fixed by that library and not
   * by the platform.
   */
  public final ATNativeView nativeAdView;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  public final View headerView;

  public final RelativeLayout bottomLayout;

  public final RelativeLayout detailLayout;

  public final RecyclerView recyclerView;

  public final View statusBarView;

  public final ScrollView scrollView;

  /**
   * Declared with rows 11 to 13 first and cells in 3, 2, 1 order, with row 7 last in 1, 2, 3
   * order. The constructor takes its parameters in this same order, and callers pass them by
   * position. Moving a field or parameter therefore needs the caller's argument list reordered to
   * match, or two same-typed TextViews swap silently.
   */
  public final TextView row11Cell3;

  public final TextView row11Cell2;

  public final TextView row11Cell1;

  public final TextView row12Cell3;

  public final TextView row12Cell2;

  public final TextView row12Cell1;

  public final TextView row13Cell3;

  public final TextView row13Cell2;

  public final TextView row13Cell1;

  public final TextView row1Cell3;

  public final TextView row1Cell2;

  public final TextView row1Cell1;

  public final TextView row2Cell3;

  public final TextView row2Cell2;

  public final TextView row2Cell1;

  public final TextView row3Cell3;

  public final TextView row3Cell2;

  public final TextView row3Cell1;

  public final TextView row4Cell3;

  public final TextView row4Cell2;

  public final TextView row4Cell1;

  public final TextView row5Cell3;

  public final TextView row5Cell2;

  public final TextView row5Cell1;

  public final TextView row6Cell3;

  public final TextView row6Cell2;

  public final TextView row6Cell1;

  public final TextView row8Cell3;

  public final TextView row8Cell2;

  public final TextView row8Cell1;

  public final TextView row9Cell3;

  public final TextView row9Cell2;

  public final TextView row9Cell1;

  public final TextView row10Cell3;

  public final TextView row10Cell2;

  public final TextView row10Cell1;

  public final TextView row7Cell1;

  public final TextView row7Cell2;

  public final TextView row7Cell3;

  public final TextView titleText;

  public final TextView section6Text1;

  public final TextView section6Text2;

  public final TextView section5Text1;

  public final TextView section5Text2;

  public final TextView section5Text3;

  public final TextView section5Text4;

  public final TextView section2Text1;

  public final TextView section2Text2;

  public final TextView section2Text3;

  public final TextView section1Text;

  public final TextView section4Text1;

  public final TextView section4Text2;

  public final TextView section4Text3;

  public final TextView section4Text4;

  public final TextView section3Text1;

  public final TextView section3Text2;

  public final TextView section3Text3;

  public final TextView section3Text4;

  /**
   * Every parameter after the first three is positional and assigned to the field of the same
   * name. Two TextViews in the wrong order still compile, so only the order guards which cell ends
   * up in which field. The _localFieldCount value is handed to ViewDataBinding as the number of
   * observable fields it tracks.
   */
  protected ActivityZwdpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage,
      ImageView bottomImage, LinearLayout section2Layout, LinearLayout section3Layout, LinearLayout section4Layout,
      LinearLayout section5Layout, LinearLayout section6Layout, LinearLayout section1Layout, ATNativeView nativeAdView,
      View headerView, RelativeLayout bottomLayout, RelativeLayout detailLayout, RecyclerView recyclerView,
      View statusBarView, ScrollView scrollView, TextView row11Cell3, TextView row11Cell2, TextView row11Cell1,
      TextView row12Cell3, TextView row12Cell2, TextView row12Cell1, TextView row13Cell3, TextView row13Cell2,
      TextView row13Cell1, TextView row1Cell3, TextView row1Cell2, TextView row1Cell1, TextView row2Cell3,
      TextView row2Cell2, TextView row2Cell1, TextView row3Cell3, TextView row3Cell2, TextView row3Cell1,
      TextView row4Cell3, TextView row4Cell2, TextView row4Cell1, TextView row5Cell3, TextView row5Cell2,
      TextView row5Cell1, TextView row6Cell3, TextView row6Cell2, TextView row6Cell1, TextView row8Cell3,
      TextView row8Cell2, TextView row8Cell1, TextView row9Cell3, TextView row9Cell2, TextView row9Cell1,
      TextView row10Cell3, TextView row10Cell2, TextView row10Cell1, TextView row7Cell1, TextView row7Cell2,
      TextView row7Cell3, TextView titleText, TextView section6Text1, TextView section6Text2, TextView section5Text1,
      TextView section5Text2, TextView section5Text3, TextView section5Text4, TextView section2Text1,
      TextView section2Text2, TextView section2Text3, TextView section1Text, TextView section4Text1,
      TextView section4Text2, TextView section4Text3, TextView section4Text4, TextView section3Text1,
      TextView section3Text2, TextView section3Text3, TextView section3Text4) {
    // The superclass constructor must run first, because Java requires it before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.bottomImage = bottomImage;
    this.section2Layout = section2Layout;
    this.section3Layout = section3Layout;
    this.section4Layout = section4Layout;
    this.section5Layout = section5Layout;
    this.section6Layout = section6Layout;
    this.section1Layout = section1Layout;
    this.nativeAdView = nativeAdView;
    this.headerView = headerView;
    this.bottomLayout = bottomLayout;
    this.detailLayout = detailLayout;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.scrollView = scrollView;
    this.row11Cell3 = row11Cell3;
    this.row11Cell2 = row11Cell2;
    this.row11Cell1 = row11Cell1;
    this.row12Cell3 = row12Cell3;
    this.row12Cell2 = row12Cell2;
    this.row12Cell1 = row12Cell1;
    this.row13Cell3 = row13Cell3;
    this.row13Cell2 = row13Cell2;
    this.row13Cell1 = row13Cell1;
    this.row1Cell3 = row1Cell3;
    this.row1Cell2 = row1Cell2;
    this.row1Cell1 = row1Cell1;
    this.row2Cell3 = row2Cell3;
    this.row2Cell2 = row2Cell2;
    this.row2Cell1 = row2Cell1;
    this.row3Cell3 = row3Cell3;
    this.row3Cell2 = row3Cell2;
    this.row3Cell1 = row3Cell1;
    this.row4Cell3 = row4Cell3;
    this.row4Cell2 = row4Cell2;
    this.row4Cell1 = row4Cell1;
    this.row5Cell3 = row5Cell3;
    this.row5Cell2 = row5Cell2;
    this.row5Cell1 = row5Cell1;
    this.row6Cell3 = row6Cell3;
    this.row6Cell2 = row6Cell2;
    this.row6Cell1 = row6Cell1;
    this.row8Cell3 = row8Cell3;
    this.row8Cell2 = row8Cell2;
    this.row8Cell1 = row8Cell1;
    this.row9Cell3 = row9Cell3;
    this.row9Cell2 = row9Cell2;
    this.row9Cell1 = row9Cell1;
    this.row10Cell3 = row10Cell3;
    this.row10Cell2 = row10Cell2;
    this.row10Cell1 = row10Cell1;
    this.row7Cell1 = row7Cell1;
    this.row7Cell2 = row7Cell2;
    this.row7Cell3 = row7Cell3;
    this.titleText = titleText;
    this.section6Text1 = section6Text1;
    this.section6Text2 = section6Text2;
    this.section5Text1 = section5Text1;
    this.section5Text2 = section5Text2;
    this.section5Text3 = section5Text3;
    this.section5Text4 = section5Text4;
    this.section2Text1 = section2Text1;
    this.section2Text2 = section2Text2;
    this.section2Text3 = section2Text3;
    this.section1Text = section1Text;
    this.section4Text1 = section4Text1;
    this.section4Text2 = section4Text2;
    this.section4Text3 = section4Text3;
    this.section4Text4 = section4Text4;
    this.section3Text1 = section3Text1;
    this.section3Text2 = section3Text2;
    this.section3Text3 = section3Text3;
    this.section3Text4 = section3Text4;
  }

  // ZwdpActivity reads these views under its own names: each name is the view of the field it returns.
  public TextView getActionText() { return row1Cell1; }
  public TextView getStatusText() { return row1Cell2; }
  public TextView getDescText() { return row1Cell3; }
  public TextView getCommentText() { return row2Cell1; }
  public TextView getLikeText() { return row2Cell2; }
  public TextView getShareText() { return row2Cell3; }
  public TextView getSourceText() { return row3Cell1; }
  public TextView getTimeText() { return row3Cell2; }
  public TextView getReadText() { return row3Cell3; }
  /**
   * Row4 maps to phone, name and tip, row5 to discount, money and address, and row6 to rate,
   * quantity and total.
   */
  public TextView getPhoneText() { return row4Cell1; }
  public TextView getNameText() { return row4Cell2; }
  public TextView getTipText() { return row4Cell3; }
  public TextView getDiscountText() { return row5Cell1; }
  public TextView getMoneyText() { return row5Cell2; }
  public TextView getAddressText() { return row5Cell3; }
  public TextView getRateText() { return row6Cell1; }
  public TextView getQuantityText() { return row6Cell2; }
  public TextView getTotalText() { return row6Cell3; }
  /**
   * Row 7 keeps its cell order here too, cell1 to label, cell2 to extra and cell3 to rating.
   */
  public TextView getLabelText() { return row7Cell1; }
  public TextView getExtraText() { return row7Cell2; }
  public TextView getRatingText() { return row7Cell3; }
  public TextView getErrorText() { return row8Cell1; }
  public TextView getHintText() { return row8Cell2; }
  public TextView getValueText() { return row8Cell3; }
  public TextView getNoteText() { return row9Cell1; }
  public TextView getInfoText() { return row9Cell2; }
  public TextView getWarningText() { return row9Cell3; }
  /**
   * Row 10 has getters only for cell1 and cell2; row10Cell3 is reached through its field.
   */
  public TextView getPriceText() { return row10Cell1; }
  public TextView getSubtitleText() { return row10Cell2; }
  /**
   * Rows 11 to 13 map cell1, cell2 and cell3 in order, for example row11Cell1 to getDateText and
   * row11Cell3 to getOriginalPriceText.
   */
  public TextView getDateText() { return row11Cell1; }
  public TextView getAuthorText() { return row11Cell2; }
  public TextView getOriginalPriceText() { return row11Cell3; }
  public TextView getTagText() { return row12Cell1; }
  public TextView getCategoryText() { return row12Cell2; }
  public TextView getCountText() { return row12Cell3; }
  public TextView getLinkText() { return row13Cell1; }
  public TextView getButtonText() { return row13Cell2; }
  public TextView getCancelText() { return row13Cell3; }
  /**
   * Section text getters are numbered out of section order. section1Text is ExtraText7, section2
   * gives 4 to 6, section3 gives 12 to 15 and section4 gives 8 to 11. In section5, text1 is
   * getTagCountText and texts 2 to 4 are ExtraText1 to 3. When changing these, find a view by the
   * field a getter returns, not by its number.
   */
  public TextView getExtraText7() { return section1Text; }
  public TextView getExtraText4() { return section2Text1; }
  public TextView getExtraText5() { return section2Text2; }
  public TextView getExtraText6() { return section2Text3; }
  public TextView getExtraText12() { return section3Text1; }
  public TextView getExtraText13() { return section3Text2; }
  public TextView getExtraText14() { return section3Text3; }
  public TextView getExtraText15() { return section3Text4; }
  public TextView getExtraText8() { return section4Text1; }
  public TextView getExtraText9() { return section4Text2; }
  public TextView getExtraText10() { return section4Text3; }
  public TextView getExtraText11() { return section4Text4; }
  public TextView getTagCountText() { return section5Text1; }
  public TextView getExtraText1() { return section5Text2; }
  public TextView getExtraText2() { return section5Text3; }
  public TextView getExtraText3() { return section5Text4; }
  public TextView getMoreText() { return section6Text1; }
  public TextView getSignText() { return section6Text2; }
  /**
   * Layout getters do not follow section numbers. section2Layout is the header layout and
   * section1Layout is the footer layout, so check the returned field before editing one.
   */
  public LinearLayout getHeaderLayout() { return section2Layout; }
  public LinearLayout getTabLayout() { return section3Layout; }
  public LinearLayout getContentLayout() { return section4Layout; }
  public LinearLayout getBannerLayout() { return section5Layout; }
  public LinearLayout getListLayout() { return section6Layout; }
  public LinearLayout getFooterLayout() { return section1Layout; }
  public RelativeLayout getTopLayout() { return detailLayout; }
  /**
   * getFooterDivider returns the status-bar view, so changes made through it affect the
   * statusBarView field as well.
   */
  public View getHeaderDivider() { return headerView; }
  public View getFooterDivider() { return statusBarView; }
  /**
   * getLogoImage returns bottomImage; backImage has no alias and is read only through its field.
   */
  public ImageView getLogoImage() { return bottomImage; }
}
