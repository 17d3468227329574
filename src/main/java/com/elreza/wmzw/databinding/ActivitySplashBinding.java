/*
 * Holds the button, relative layout and web view of the splash layout as public final fields. The
 * protected constructor receives them in the order button, layout, web view from
 * ActivitySplashBindingImpl, passes its first three arguments to ViewDataBinding and stores the
 * rest.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  public final Button splashButton;

  public final RelativeLayout splashRelativeLayout;

  public final WebView splashWebView;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button splashButton, RelativeLayout splashRelativeLayout, WebView splashWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashButton = splashButton;
    this.splashRelativeLayout = splashRelativeLayout;
    this.splashWebView = splashWebView;
  }
}
