/* Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit is not served here):
 * the loading indicator of the video page, shown as the platform's indeterminate progress spinner. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
  public SpinKitView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
