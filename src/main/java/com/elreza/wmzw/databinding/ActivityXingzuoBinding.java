/*
 * Exposes 41 views of the Xingzuo layout as public final fields, each assigned once in the
 * constructor from the parameter of the same name. ActivityXingzuoBindingImpl builds them from a
 * 42-slot array and passes slots 1 to 41 in exactly the order the fields are declared. Declaration
 * order, parameter order and slot order therefore all line up. The class holds only these
 * references and never reassigns them.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.anythink.nativead.api.ATNativeView;

/**
 * Star-sign daily reading: back (signIcon5), sign image (signIcon7), four tabs (dataLabel1/8/15/17) over four panels, lucky icons, the native ad row (rowTwo) and the watch-an-ad gate (rowOne, button signIcon6).
 */
public abstract class ActivityXingzuoBinding extends ViewDataBinding {
  /**
   * This is slot 1, the one view ActivityXingzuoBindingImpl gets from the binding_1 tag rather
   * than from an id; that tag is cleared after lookup.
   */
  @NonNull
  public final ATNativeView nativeAdView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView signIcon5;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ImageView signIcon7;

  /**
   * The label numbering leaves room for the labels declared after each panel: 1 comes before 2 to
   * 7, 8 before 9 to 14, 15 before 16, and 17 before 18 to 20.
   */
  @NonNull
  public final TextView dataLabel1;

  @NonNull
  public final TextView dataLabel8;

  @NonNull
  public final TextView dataLabel15;

  @NonNull
  public final TextView dataLabel17;

  @NonNull
  public final RelativeLayout rowTwo;

  /**
   * panelOne and panelTwo are each followed by the same run of fields: one label, four icons, then
   * five labels. After panelOne these are dataLabel2, signIcon1 to 4 and dataLabel3 to 7; after
   * panelTwo they are dataLabel9, signIcon8 to 11 and dataLabel10 to 14.
   */
  @NonNull
  public final LinearLayout panelOne;

  @NonNull
  public final TextView dataLabel2;

  @NonNull
  public final ImageView signIcon1;

  @NonNull
  public final ImageView signIcon2;

  @NonNull
  public final ImageView signIcon3;

  @NonNull
  public final ImageView signIcon4;

  @NonNull
  public final TextView dataLabel3;

  @NonNull
  public final TextView dataLabel4;

  @NonNull
  public final TextView dataLabel5;

  @NonNull
  public final TextView dataLabel6;

  @NonNull
  public final TextView dataLabel7;

  @NonNull
  public final LinearLayout panelTwo;

  @NonNull
  public final TextView dataLabel9;

  @NonNull
  public final ImageView signIcon8;

  @NonNull
  public final ImageView signIcon9;

  @NonNull
  public final ImageView signIcon10;

  @NonNull
  public final ImageView signIcon11;

  @NonNull
  public final TextView dataLabel10;

  @NonNull
  public final TextView dataLabel11;

  @NonNull
  public final TextView dataLabel12;

  @NonNull
  public final TextView dataLabel13;

  @NonNull
  public final TextView dataLabel14;

  /**
   * panelThree has one label declared after it (dataLabel16), and panelFour has three (dataLabel18
   * to 20).
   */
  @NonNull
  public final LinearLayout panelThree;

  @NonNull
  public final TextView dataLabel16;

  @NonNull
  public final LinearLayout panelFour;

  @NonNull
  public final TextView dataLabel18;

  @NonNull
  public final TextView dataLabel19;

  @NonNull
  public final TextView dataLabel20;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView signIcon6;

  /**
   * Takes the binding component, the root, the observed-field count and 41 views. Many parameters
   * share a type, so a change in argument order still compiles but binds the wrong views. This
   * list and the casts in ActivityXingzuoBindingImpl must therefore change together.
   */
  protected ActivityXingzuoBinding(Object _bindingComponent, View _root, int _localFieldCount, ATNativeView nativeAdView, View dividerTop, ImageView signIcon5, ScrollView scrollContainer, ImageView signIcon7, TextView dataLabel1, TextView dataLabel8, TextView dataLabel15, TextView dataLabel17, RelativeLayout rowTwo, LinearLayout panelOne, TextView dataLabel2, ImageView signIcon1, ImageView signIcon2, ImageView signIcon3, ImageView signIcon4, TextView dataLabel3, TextView dataLabel4, TextView dataLabel5, TextView dataLabel6, TextView dataLabel7, LinearLayout panelTwo, TextView dataLabel9, ImageView signIcon8, ImageView signIcon9, ImageView signIcon10, ImageView signIcon11, TextView dataLabel10, TextView dataLabel11, TextView dataLabel12, TextView dataLabel13, TextView dataLabel14, LinearLayout panelThree, TextView dataLabel16, LinearLayout panelFour, TextView dataLabel18, TextView dataLabel19, TextView dataLabel20, RelativeLayout rowOne, View dividerBottom, ImageView signIcon6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdView = nativeAdView;
    this.dividerTop = dividerTop;
    this.signIcon5 = signIcon5;
    this.scrollContainer = scrollContainer;
    this.signIcon7 = signIcon7;
    this.dataLabel1 = dataLabel1;
    this.dataLabel8 = dataLabel8;
    this.dataLabel15 = dataLabel15;
    this.dataLabel17 = dataLabel17;
    this.rowTwo = rowTwo;
    this.panelOne = panelOne;
    this.dataLabel2 = dataLabel2;
    this.signIcon1 = signIcon1;
    this.signIcon2 = signIcon2;
    this.signIcon3 = signIcon3;
    this.signIcon4 = signIcon4;
    this.dataLabel3 = dataLabel3;
    this.dataLabel4 = dataLabel4;
    this.dataLabel5 = dataLabel5;
    this.dataLabel6 = dataLabel6;
    this.dataLabel7 = dataLabel7;
    this.panelTwo = panelTwo;
    this.dataLabel9 = dataLabel9;
    this.signIcon8 = signIcon8;
    this.signIcon9 = signIcon9;
    this.signIcon10 = signIcon10;
    this.signIcon11 = signIcon11;
    this.dataLabel10 = dataLabel10;
    this.dataLabel11 = dataLabel11;
    this.dataLabel12 = dataLabel12;
    this.dataLabel13 = dataLabel13;
    this.dataLabel14 = dataLabel14;
    this.panelThree = panelThree;
    this.dataLabel16 = dataLabel16;
    this.panelFour = panelFour;
    this.dataLabel18 = dataLabel18;
    this.dataLabel19 = dataLabel19;
    this.dataLabel20 = dataLabel20;
    this.rowOne = rowOne;
    this.dividerBottom = dividerBottom;
    this.signIcon6 = signIcon6;
  }
}
