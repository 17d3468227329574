package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit is not served here):
 * the loading indicator of the video page, shown as the platform's indeterminate progress spinner.
 */
public class SpinKitView extends ProgressBar {
  public SpinKitView(Context context) {
    super(context);
  }

  public SpinKitView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
