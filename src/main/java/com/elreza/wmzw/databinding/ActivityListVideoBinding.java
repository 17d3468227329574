/*
 * Abstract binding that exposes nine views of a layout as final fields: two ImageViews, a
 * RelativeLayout, a RecyclerView, a SpinKitView, a divider View, two TextViews and a VideoView
 * from the doikki player library, all set once in the constructor.
 */
package com.elreza.wmzw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityListVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final VideoView videoView;

  /**
   * The subclass passes these views positionally, so the two ImageViews and the two TextViews must
   * keep this order to land in the right fields.
   */
  protected ActivityListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView secondImage, RelativeLayout container,
      RecyclerView recyclerView, SpinKitView loadingView, View divider, TextView titleText,
      TextView emptyText, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.secondImage = secondImage;
    this.container = container;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.divider = divider;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.videoView = videoView;
  }
}
