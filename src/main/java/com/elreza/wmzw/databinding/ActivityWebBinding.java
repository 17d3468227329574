/*
 * Holds the web screen's back image, title and WebView as public final fields, set once by the
 * constructor in that order from slots 1 to 3 found by ActivityWebBindingImpl.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A web page with a back image and its title above it.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.titleText = titleText;
    this.webView = webView;
  }
}
