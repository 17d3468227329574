/*
 * Declares the typed view holder for one screen layout: 86 public final view references, namely 3
 * image views, 4 linear layouts, 2 relative layouts, 2 plain views, one scroll view, one native ad
 * view and 73 text views. Callers read these fields directly instead of looking views up by id.
 * The class is abstract and fills nothing itself: ActivityShengxiaoBindingImpl finds the views in
 * the inflated tree and hands them to the protected constructor. That constructor forwards its
 * first three arguments to ViewDataBinding and stores the rest. Every field is final and assigned
 * only in that constructor, so the references stay fixed for the life of the binding.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.anythink.nativead.api.ATNativeView;

/**
 * Extends ViewDataBinding, so it inherits the root view, rebind scheduling and binding component
 * handling; this class adds only the view fields.
 */
public abstract class ActivityShengxiaoBinding extends ViewDataBinding {
  /**
   * The Impl fills this from slot 4 of its bindings array, ImageView2 from slot 86 and ImageView3
   * from slot 8, so the numeral in a field name says nothing about its slot.
   */
  public final ImageView shengxiaoImageView1;

  public final ImageView shengxiaoImageView2;

  public final ImageView shengxiaoImageView3;

  /**
   * The four linear layouts come from slots 18, 39, 58 and 71, one per numeral in order.
   */
  public final LinearLayout shengxiaoLinearLayout1;

  public final LinearLayout shengxiaoLinearLayout2;

  public final LinearLayout shengxiaoLinearLayout3;

  public final LinearLayout shengxiaoLinearLayout4;

  /**
   * This view fills slot 1, and slot 1 has no entry in the Impl's id table. Besides the root, it
   * is the only view whose tag the Impl clears after construction. It is declared with the ad
   * library's own view class, so callers can use that class's methods without a cast.
   */
  public final ATNativeView shengxiaoNativeAdView;

  /**
   * Typed as plain View, so only View methods are available without a cast; filled from slot 2,
   * while View2 comes from slot 3.
   */
  public final View shengxiaoView1;

  /**
   * RelativeLayout1 comes from slot 85, near the end of the array, while RelativeLayout2 comes
   * from slot 17.
   */
  public final RelativeLayout shengxiaoRelativeLayout1;

  public final RelativeLayout shengxiaoRelativeLayout2;

  public final View shengxiaoView2;

  /**
   * Filled from slot 6; it is the only scrolling container among the fields.
   */
  public final ScrollView shengxiaoScrollView;

  /**
   * The 73 text views are numbered 01 to 73, but their slots are scattered: 01 takes slot 13, 02
   * slot 19 and 03 slot 20, and the lowest text slot, 5, belongs to TextView25.
   */
  public final TextView shengxiaoTextView01;

  public final TextView shengxiaoTextView02;

  public final TextView shengxiaoTextView03;

  public final TextView shengxiaoTextView04;

  public final TextView shengxiaoTextView05;

  public final TextView shengxiaoTextView06;

  public final TextView shengxiaoTextView07;

  public final TextView shengxiaoTextView08;

  public final TextView shengxiaoTextView09;

  public final TextView shengxiaoTextView10;

  public final TextView shengxiaoTextView11;

  public final TextView shengxiaoTextView12;

  public final TextView shengxiaoTextView13;

  public final TextView shengxiaoTextView14;

  public final TextView shengxiaoTextView15;

  public final TextView shengxiaoTextView16;

  public final TextView shengxiaoTextView17;

  public final TextView shengxiaoTextView18;

  public final TextView shengxiaoTextView19;

  public final TextView shengxiaoTextView20;

  public final TextView shengxiaoTextView21;

  public final TextView shengxiaoTextView22;

  public final TextView shengxiaoTextView23;

  public final TextView shengxiaoTextView24;

  /**
   * TextView25 and TextView26 hold slots 5 and 7, the earliest text-view entries in the Impl's id
   * table.
   */
  public final TextView shengxiaoTextView25;

  public final TextView shengxiaoTextView26;

  public final TextView shengxiaoTextView27;

  public final TextView shengxiaoTextView28;

  public final TextView shengxiaoTextView29;

  public final TextView shengxiaoTextView30;

  public final TextView shengxiaoTextView31;

  public final TextView shengxiaoTextView32;

  public final TextView shengxiaoTextView33;

  public final TextView shengxiaoTextView34;

  public final TextView shengxiaoTextView35;

  public final TextView shengxiaoTextView36;

  public final TextView shengxiaoTextView37;

  public final TextView shengxiaoTextView38;

  public final TextView shengxiaoTextView39;

  public final TextView shengxiaoTextView40;

  public final TextView shengxiaoTextView41;

  public final TextView shengxiaoTextView42;

  public final TextView shengxiaoTextView43;

  public final TextView shengxiaoTextView44;

  public final TextView shengxiaoTextView45;

  public final TextView shengxiaoTextView46;

  public final TextView shengxiaoTextView47;

  public final TextView shengxiaoTextView48;

  public final TextView shengxiaoTextView49;

  public final TextView shengxiaoTextView50;

  public final TextView shengxiaoTextView51;

  /**
   * Slot 52 happens to match this field's numeral, but TextView51 sits in slot 42 and TextView53
   * in slot 43, so neighbours by name are not neighbours in the array.
   */
  public final TextView shengxiaoTextView52;

  public final TextView shengxiaoTextView53;

  public final TextView shengxiaoTextView54;

  public final TextView shengxiaoTextView55;

  public final TextView shengxiaoTextView56;

  public final TextView shengxiaoTextView57;

  public final TextView shengxiaoTextView58;

  public final TextView shengxiaoTextView59;

  public final TextView shengxiaoTextView60;

  public final TextView shengxiaoTextView61;

  public final TextView shengxiaoTextView62;

  public final TextView shengxiaoTextView63;

  public final TextView shengxiaoTextView64;

  public final TextView shengxiaoTextView65;

  public final TextView shengxiaoTextView66;

  public final TextView shengxiaoTextView67;

  public final TextView shengxiaoTextView68;

  public final TextView shengxiaoTextView69;

  /**
   * TextView70 to TextView73 take the consecutive slots 9 to 12 and are the last four arguments
   * the Impl passes.
   */
  public final TextView shengxiaoTextView70;

  public final TextView shengxiaoTextView71;

  public final TextView shengxiaoTextView72;

  public final TextView shengxiaoTextView73;

  /**
   * Takes the binding component, the root view and the count of observable local fields, then one
   * argument per field in exactly the field order. The Impl passes casts of its bindings slots by
   * position. Because 73 parameters share the TextView type, swapping two of them still compiles
   * but silently wires each field to the other's view, so any change to this list must be mirrored
   * in the Impl's argument list.
   */
  protected ActivityShengxiaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shengxiaoImageView1, ImageView shengxiaoImageView2, ImageView shengxiaoImageView3,
      LinearLayout shengxiaoLinearLayout1, LinearLayout shengxiaoLinearLayout2,
      LinearLayout shengxiaoLinearLayout3, LinearLayout shengxiaoLinearLayout4,
      ATNativeView shengxiaoNativeAdView, View shengxiaoView1,
      RelativeLayout shengxiaoRelativeLayout1, RelativeLayout shengxiaoRelativeLayout2,
      View shengxiaoView2, ScrollView shengxiaoScrollView, TextView shengxiaoTextView01,
      TextView shengxiaoTextView02, TextView shengxiaoTextView03, TextView shengxiaoTextView04,
      TextView shengxiaoTextView05, TextView shengxiaoTextView06, TextView shengxiaoTextView07,
      TextView shengxiaoTextView08, TextView shengxiaoTextView09, TextView shengxiaoTextView10,
      TextView shengxiaoTextView11, TextView shengxiaoTextView12, TextView shengxiaoTextView13,
      TextView shengxiaoTextView14, TextView shengxiaoTextView15, TextView shengxiaoTextView16,
      TextView shengxiaoTextView17, TextView shengxiaoTextView18, TextView shengxiaoTextView19,
      TextView shengxiaoTextView20, TextView shengxiaoTextView21, TextView shengxiaoTextView22,
      TextView shengxiaoTextView23, TextView shengxiaoTextView24, TextView shengxiaoTextView25,
      TextView shengxiaoTextView26, TextView shengxiaoTextView27, TextView shengxiaoTextView28,
      TextView shengxiaoTextView29, TextView shengxiaoTextView30, TextView shengxiaoTextView31,
      TextView shengxiaoTextView32, TextView shengxiaoTextView33, TextView shengxiaoTextView34,
      TextView shengxiaoTextView35, TextView shengxiaoTextView36, TextView shengxiaoTextView37,
      TextView shengxiaoTextView38, TextView shengxiaoTextView39, TextView shengxiaoTextView40,
      TextView shengxiaoTextView41, TextView shengxiaoTextView42, TextView shengxiaoTextView43,
      TextView shengxiaoTextView44, TextView shengxiaoTextView45, TextView shengxiaoTextView46,
      TextView shengxiaoTextView47, TextView shengxiaoTextView48, TextView shengxiaoTextView49,
      TextView shengxiaoTextView50, TextView shengxiaoTextView51, TextView shengxiaoTextView52,
      TextView shengxiaoTextView53, TextView shengxiaoTextView54, TextView shengxiaoTextView55,
      TextView shengxiaoTextView56, TextView shengxiaoTextView57, TextView shengxiaoTextView58,
      TextView shengxiaoTextView59, TextView shengxiaoTextView60, TextView shengxiaoTextView61,
      TextView shengxiaoTextView62, TextView shengxiaoTextView63, TextView shengxiaoTextView64,
      TextView shengxiaoTextView65, TextView shengxiaoTextView66, TextView shengxiaoTextView67,
      TextView shengxiaoTextView68, TextView shengxiaoTextView69, TextView shengxiaoTextView70,
      TextView shengxiaoTextView71, TextView shengxiaoTextView72, TextView shengxiaoTextView73) {
    // Java requires the superclass call first. The Impl passes 0 as the local field count because
    // it observes no fields, which matches its onFieldChange always returning false.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once in this constructor, or the class does not
    // compile. The values are stored as given, with no null check.
    this.shengxiaoImageView1 = shengxiaoImageView1;
    this.shengxiaoImageView2 = shengxiaoImageView2;
    this.shengxiaoImageView3 = shengxiaoImageView3;
    this.shengxiaoLinearLayout1 = shengxiaoLinearLayout1;
    this.shengxiaoLinearLayout2 = shengxiaoLinearLayout2;
    this.shengxiaoLinearLayout3 = shengxiaoLinearLayout3;
    this.shengxiaoLinearLayout4 = shengxiaoLinearLayout4;
    // Stored like any other view; the Impl clears this view's tag through this field only after
    // this constructor returns.
    this.shengxiaoNativeAdView = shengxiaoNativeAdView;
    this.shengxiaoView1 = shengxiaoView1;
    this.shengxiaoRelativeLayout1 = shengxiaoRelativeLayout1;
    this.shengxiaoRelativeLayout2 = shengxiaoRelativeLayout2;
    this.shengxiaoView2 = shengxiaoView2;
    this.shengxiaoScrollView = shengxiaoScrollView;
    // Text views are assigned in numeral order, 01 to 73, which is also the parameter order the
    // Impl must follow.
    this.shengxiaoTextView01 = shengxiaoTextView01;
    this.shengxiaoTextView02 = shengxiaoTextView02;
    this.shengxiaoTextView03 = shengxiaoTextView03;
    this.shengxiaoTextView04 = shengxiaoTextView04;
    this.shengxiaoTextView05 = shengxiaoTextView05;
    this.shengxiaoTextView06 = shengxiaoTextView06;
    this.shengxiaoTextView07 = shengxiaoTextView07;
    this.shengxiaoTextView08 = shengxiaoTextView08;
    this.shengxiaoTextView09 = shengxiaoTextView09;
    this.shengxiaoTextView10 = shengxiaoTextView10;
    this.shengxiaoTextView11 = shengxiaoTextView11;
    this.shengxiaoTextView12 = shengxiaoTextView12;
    this.shengxiaoTextView13 = shengxiaoTextView13;
    this.shengxiaoTextView14 = shengxiaoTextView14;
    this.shengxiaoTextView15 = shengxiaoTextView15;
    this.shengxiaoTextView16 = shengxiaoTextView16;
    this.shengxiaoTextView17 = shengxiaoTextView17;
    this.shengxiaoTextView18 = shengxiaoTextView18;
    this.shengxiaoTextView19 = shengxiaoTextView19;
    this.shengxiaoTextView20 = shengxiaoTextView20;
    this.shengxiaoTextView21 = shengxiaoTextView21;
    this.shengxiaoTextView22 = shengxiaoTextView22;
    this.shengxiaoTextView23 = shengxiaoTextView23;
    this.shengxiaoTextView24 = shengxiaoTextView24;
    this.shengxiaoTextView25 = shengxiaoTextView25;
    this.shengxiaoTextView26 = shengxiaoTextView26;
    this.shengxiaoTextView27 = shengxiaoTextView27;
    this.shengxiaoTextView28 = shengxiaoTextView28;
    this.shengxiaoTextView29 = shengxiaoTextView29;
    this.shengxiaoTextView30 = shengxiaoTextView30;
    this.shengxiaoTextView31 = shengxiaoTextView31;
    this.shengxiaoTextView32 = shengxiaoTextView32;
    this.shengxiaoTextView33 = shengxiaoTextView33;
    this.shengxiaoTextView34 = shengxiaoTextView34;
    this.shengxiaoTextView35 = shengxiaoTextView35;
    this.shengxiaoTextView36 = shengxiaoTextView36;
    this.shengxiaoTextView37 = shengxiaoTextView37;
    this.shengxiaoTextView38 = shengxiaoTextView38;
    this.shengxiaoTextView39 = shengxiaoTextView39;
    this.shengxiaoTextView40 = shengxiaoTextView40;
    this.shengxiaoTextView41 = shengxiaoTextView41;
    this.shengxiaoTextView42 = shengxiaoTextView42;
    this.shengxiaoTextView43 = shengxiaoTextView43;
    this.shengxiaoTextView44 = shengxiaoTextView44;
    this.shengxiaoTextView45 = shengxiaoTextView45;
    this.shengxiaoTextView46 = shengxiaoTextView46;
    this.shengxiaoTextView47 = shengxiaoTextView47;
    this.shengxiaoTextView48 = shengxiaoTextView48;
    this.shengxiaoTextView49 = shengxiaoTextView49;
    this.shengxiaoTextView50 = shengxiaoTextView50;
    this.shengxiaoTextView51 = shengxiaoTextView51;
    this.shengxiaoTextView52 = shengxiaoTextView52;
    this.shengxiaoTextView53 = shengxiaoTextView53;
    this.shengxiaoTextView54 = shengxiaoTextView54;
    this.shengxiaoTextView55 = shengxiaoTextView55;
    this.shengxiaoTextView56 = shengxiaoTextView56;
    this.shengxiaoTextView57 = shengxiaoTextView57;
    this.shengxiaoTextView58 = shengxiaoTextView58;
    this.shengxiaoTextView59 = shengxiaoTextView59;
    this.shengxiaoTextView60 = shengxiaoTextView60;
    this.shengxiaoTextView61 = shengxiaoTextView61;
    this.shengxiaoTextView62 = shengxiaoTextView62;
    this.shengxiaoTextView63 = shengxiaoTextView63;
    this.shengxiaoTextView64 = shengxiaoTextView64;
    this.shengxiaoTextView65 = shengxiaoTextView65;
    this.shengxiaoTextView66 = shengxiaoTextView66;
    this.shengxiaoTextView67 = shengxiaoTextView67;
    this.shengxiaoTextView68 = shengxiaoTextView68;
    this.shengxiaoTextView69 = shengxiaoTextView69;
    this.shengxiaoTextView70 = shengxiaoTextView70;
    this.shengxiaoTextView71 = shengxiaoTextView71;
    this.shengxiaoTextView72 = shengxiaoTextView72;
    // Last assignment; after it the Impl's constructor resumes with the tag clearing, root
    // registration and the first invalidateAll.
    this.shengxiaoTextView73 = shengxiaoTextView73;
  }
}
