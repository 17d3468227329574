/*
 * Holds the home screen's views and assigns each reference once in the constructor. The views are
 * a search row with an EditText and a text view, two option rows each with a layout and an image,
 * a recycler, a footer text, a status-bar spacer and a bottom FrameLayout. It has no getters, so
 * callers read the public fields directly.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeBinding extends ViewDataBinding {

  public final FrameLayout bottomContainer;

  public final TextView searchText;

  /**
   * The only EditText here; reading the typed search text goes through this field.
   */
  public final EditText searchEdit;

  public final TextView extraText;

  public final ImageView firstOptionImage;

  public final ImageView secondOptionImage;

  public final LinearLayout searchLayout;

  public final LinearLayout firstOptionLayout;

  public final LinearLayout secondOptionLayout;

  public final RecyclerView recyclerView;

  public final View statusBarView;

  public final TextView footerText;

  /**
   * Positional parameters assigned to the fields of the same names. Callers must pass them in this
   * order, which differs from the layout's order of views.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, TextView searchText, EditText searchEdit, TextView extraText,
      ImageView firstOptionImage, ImageView secondOptionImage, LinearLayout searchLayout,
      LinearLayout firstOptionLayout, LinearLayout secondOptionLayout, RecyclerView recyclerView,
      View statusBarView, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.searchText = searchText;
    this.searchEdit = searchEdit;
    this.extraText = extraText;
    this.firstOptionImage = firstOptionImage;
    this.secondOptionImage = secondOptionImage;
    this.searchLayout = searchLayout;
    this.firstOptionLayout = firstOptionLayout;
    this.secondOptionLayout = secondOptionLayout;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.footerText = footerText;
  }
}
