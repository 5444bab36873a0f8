/*
 * Wraps the base_new_item_layout layout: a row with a left label, a right value and a trailing
 * arrow image inside a ConstraintLayout. inflate builds and optionally attaches the root, then
 * calls bind. bind finds each of the three children in order and throws with the resource name of
 * the first one missing. Unlike several sibling bindings, the root is exposed only through
 * getRoot.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BaseNewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so a layout that reuses R.id.ivRightArrow elsewhere would bind
   * whichever match findViewById returns first.
   */
  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvLeftHint;

  @NonNull
  public final TextView tvRightValue;

  private BaseNewItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvLeftHint,
      @NonNull TextView tvRightValue) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.tvLeftHint = tvLeftHint;
    this.tvRightValue = tvRightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still returns this layout's root, with layout
    // params taken from the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.base_new_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNewItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in declaration order, and each failure breaks out before later ids are
      // assigned, so only the first missing view is reported.
      id = R.id.ivRightArrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tvLeftHint;
      TextView tvLeftHint = rootView.findViewById(id);
      if (tvLeftHint == null) {
        break missingId;
      }

      id = R.id.tvRightValue;
      TextView tvRightValue = rootView.findViewById(id);
      if (tvRightValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three lookups succeeded.
      return new BaseNewItemLayoutBinding((ConstraintLayout) rootView, ivRightArrow, tvLeftHint,
          tvRightValue);
    }
    // Example: if only tvRightValue is missing, the first two lookups pass and id is
    // R.id.tvRightValue when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
