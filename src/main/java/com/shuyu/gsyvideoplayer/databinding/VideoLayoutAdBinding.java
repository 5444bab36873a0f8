/*
 * Holds typed references for the video_layout_ad layout. The layout has a RelativeLayout root and
 * six children found by id: two TextViews, two ImageViews, a ProgressBar and the RelativeLayout
 * surface_container. inflate inflates detached, attaches to the parent only when asked, and then
 * calls bind. bind looks up the children in a fixed order and builds the holder only when every
 * one is present, otherwise it throws naming the first missing id.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.R;

public final class VideoLayoutAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final TextView jumpAd;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  private VideoLayoutAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView adTime,
      @NonNull ImageView fullscreen, @NonNull TextView jumpAd, @NonNull ProgressBar loading,
      @NonNull ImageView start, @NonNull RelativeLayout surfaceContainer) {
    this.rootView = rootView;
    this.adTime = adTime;
    this.fullscreen = fullscreen;
    this.jumpAd = jumpAd;
    this.loading = loading;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root. addView runs only for attachToParent
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_layout_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A lookup that returns null breaks out with id still set to that view's id. A full success
    // returns from inside the block, so the throw below runs only on a missing view.
    missingId: {
      id = R.id.ad_time;
      TextView adTime = rootView.findViewById(id);
      if (adTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.jump_ad;
      TextView jumpAd = rootView.findViewById(id);
      if (jumpAd == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      // surface_container is looked up last, so if several views are missing, an earlier one such
      // as ad_time is the one reported.
      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // All six children are non-null here. The cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new VideoLayoutAdBinding((RelativeLayout) rootView, adTime, fullscreen, jumpAd,
          loading, start, surfaceContainer);
    }
    // getResourceName gives the view's readable resource name, which the NullPointerException
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
