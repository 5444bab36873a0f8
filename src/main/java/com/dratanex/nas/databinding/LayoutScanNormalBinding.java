/*
 * Binds the layout_scan_normal layout to two images, a plain View and a SquareRelativeLayout root.
 * It uses the same child ids and lookup order as the scan animation binding, but exposes the root
 * under the name srlNormal. Inflating always runs bind, so a binding is returned only if all three
 * child ids are found and the root has the expected type.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.square.SquareRelativeLayout;

public final class LayoutScanNormalBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivMagnifying;

  @NonNull
  public final ImageView ivSweep;

  @NonNull
  public final SquareRelativeLayout srlNormal;

  @NonNull
  public final View viewCenter;

  /**
   * rootView and srlNormal are passed the same object by bind, so both fields refer to the one
   * root.
   */
  private LayoutScanNormalBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivMagnifying, @NonNull ImageView ivSweep,
      @NonNull SquareRelativeLayout srlNormal, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.ivMagnifying = ivMagnifying;
    this.ivSweep = ivSweep;
    this.srlNormal = srlNormal;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root fitting layout params; attaching happens below through
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_scan_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanNormalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_magnifying;
      ImageView ivMagnifying = rootView.findViewById(id);
      if (ivMagnifying == null) {
        break missingId;
      }

      id = R.id.iv_sweep;
      ImageView ivSweep = rootView.findViewById(id);
      if (ivSweep == null) {
        break missingId;
      }

      // srlNormal comes from casting the root rather than from findViewById, so it is always
      // present; a root that is not a SquareRelativeLayout throws ClassCastException here.
      SquareRelativeLayout srlNormal = (SquareRelativeLayout) rootView;

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      return new LayoutScanNormalBinding((SquareRelativeLayout) rootView, ivMagnifying, ivSweep,
          srlNormal, viewCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message names the earliest of the three ids that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
