/*
 * Holds typed references to the views of one image_grid_item cell: thumbnail, duration label, mask
 * overlay, and a SuperCheckBox with its container. inflate creates the view tree and hands it to
 * bind. bind looks up each child by ID in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The root must be a FrameLayout, because bind casts it to that
 * type.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lzy.imagepicker.view.SuperCheckBox;
import com.dratanex.nas.R;

public final class ImageGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperCheckBox cbCheck;

  @NonNull
  public final FrameLayout checkView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Typed as a plain View, so any kind of view carrying the mask ID satisfies the lookup.
   */
  @NonNull
  public final View mask;

  private ImageGridItemBinding(@NonNull FrameLayout rootView, @NonNull SuperCheckBox cbCheck,
      @NonNull FrameLayout checkView, @NonNull TextView duration, @NonNull ImageView ivThumb,
      @NonNull View mask) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.checkView = checkView;
    this.duration = duration;
    this.ivThumb = ivThumb;
    this.mask = mask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the view is added below, so bind always gets the
    // item's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridItemBinding bind(@NonNull View rootView) {
    // Leaves the labelled block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.cb_check;
      SuperCheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.checkView;
      FrameLayout checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws a ClassCastException if
      // rootView is not a FrameLayout.
      return new ImageGridItemBinding((FrameLayout) rootView, cbCheck, checkView, duration, ivThumb,
          mask);
    }
    // id names the first lookup that failed, because each check breaks out immediately after its
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
