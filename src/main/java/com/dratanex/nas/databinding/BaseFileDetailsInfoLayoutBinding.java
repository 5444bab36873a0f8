/*
 * Wraps the base_file_details_info_layout layout: a ConstraintLayout row with an arrow image and
 * two text views. inflate builds the view tree and hands it to bind. bind treats the root itself
 * as clName and looks up the other three children in order, throwing with the resource name of the
 * first one absent.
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

public final class BaseFileDetailsInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  private BaseFileDetailsInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clName, @NonNull ImageView ivNext, @NonNull TextView tvHint,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clName = clName;
    this.ivNext = ivNext;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFileDetailsInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFileDetailsInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns this layout's root with
    // parent-derived layout params. The explicit addView then attaches it only when asked, and
    // that path requires a non-null parent.
    View root = inflater.inflate(R.layout.base_file_details_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFileDetailsInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // clName is not searched for. It is the root, so callers that need the row container and the
      // root get the same object.
      ConstraintLayout clName = (ConstraintLayout) rootView;

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root behind getRoot and once as the public
      // clName field.
      return new BaseFileDetailsInfoLayoutBinding((ConstraintLayout) rootView, clName, ivNext,
          tvHint, tvName);
    }
    // id holds the last id assigned before the break. Example: a layout without tvHint reports
    // R.id.tvHint, and tvName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
