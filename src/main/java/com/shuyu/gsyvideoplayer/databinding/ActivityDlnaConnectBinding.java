/*
 * Holds typed references to the views of the activity_dlna_connect layout: a ConstraintLayout root
 * and seven children (five TextViews, an ImageView and a TitleBar). Both inflate methods inflate
 * without attaching, add the root to the parent themselves when asked, and then pass the root to
 * bind. bind looks each child up by id in a fixed order and builds the holder only once all seven
 * are found. Otherwise it throws, naming the first missing id.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.shuyu.gsyvideoplayer.R;

public final class ActivityDlnaConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dlnaClose;

  @NonNull
  public final TextView dlnaDevice;

  @NonNull
  public final TextView dlnaStatus;

  @NonNull
  public final TextView dlnaSwtichDevice;

  @NonNull
  public final ImageView ivClosePage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView videoName;

  private ActivityDlnaConnectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dlnaClose,
      @NonNull TextView dlnaDevice, @NonNull TextView dlnaStatus, @NonNull TextView dlnaSwtichDevice,
      @NonNull ImageView ivClosePage, @NonNull TitleBar titleBar, @NonNull TextView videoName) {
    this.rootView = rootView;
    this.dlnaClose = dlnaClose;
    this.dlnaDevice = dlnaDevice;
    this.dlnaStatus = dlnaStatus;
    this.dlnaSwtichDevice = dlnaSwtichDevice;
    this.ivClosePage = ivClosePage;
    this.titleBar = titleBar;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDlnaConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDlnaConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that root is the layout's own root and not
    // the parent. If attachToParent is true while parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_dlna_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDlnaConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. A full success returns from inside the block, so the code after it runs only when
    // a view is missing.
    missingId: {
      id = R.id.dlnaClose;
      TextView dlnaClose = rootView.findViewById(id);
      if (dlnaClose == null) {
        break missingId;
      }

      id = R.id.dlnaDevice;
      TextView dlnaDevice = rootView.findViewById(id);
      if (dlnaDevice == null) {
        break missingId;
      }

      id = R.id.dlnaStatus;
      TextView dlnaStatus = rootView.findViewById(id);
      if (dlnaStatus == null) {
        break missingId;
      }

      id = R.id.dlnaSwtichDevice;
      TextView dlnaSwtichDevice = rootView.findViewById(id);
      if (dlnaSwtichDevice == null) {
        break missingId;
      }

      id = R.id.ivClosePage;
      ImageView ivClosePage = rootView.findViewById(id);
      if (ivClosePage == null) {
        break missingId;
      }

      // The TitleBar must sit under rootView with this id, and it is found the same way as the
      // plain widgets.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type raises
      // ClassCastException here, after every child was found.
      return new ActivityDlnaConnectBinding((ConstraintLayout) rootView, dlnaClose, dlnaDevice,
          dlnaStatus, dlnaSwtichDevice, ivClosePage, titleBar, videoName);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
