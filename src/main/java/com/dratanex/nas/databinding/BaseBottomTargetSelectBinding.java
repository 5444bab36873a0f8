/*
 * Gives typed access to the views of the base_bottom_target_select layout: a button, an image,
 * four text views and a nested constraint layout, all under a ConstraintLayout root. Both inflate
 * methods end in bind, and callers may also call bind directly on a root they inflated themselves.
 * bind looks up each child by id in a fixed order and stops at the first one that is missing. It
 * then throws with that id's resource name, so a binding object exists only when every looked-up
 * child was found.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BaseBottomTargetSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ConstraintLayout clBottomFile;

  @NonNull
  public final ConstraintLayout clSelectArea;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final TextView tvNoSelectHint;

  @NonNull
  public final TextView tvSelectDir;

  @NonNull
  public final TextView tvSelectHint;

  private BaseBottomTargetSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownload, @NonNull ConstraintLayout clBottomFile,
      @NonNull ConstraintLayout clSelectArea, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvAddFile, @NonNull TextView tvNoSelectHint, @NonNull TextView tvSelectDir,
      @NonNull TextView tvSelectHint) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clBottomFile = clBottomFile;
    this.clSelectArea = clSelectArea;
    this.ivRightArrow = ivRightArrow;
    this.tvAddFile = tvAddFile;
    this.tvNoSelectHint = tvNoSelectHint;
    this.tvSelectDir = tvSelectDir;
    this.tvSelectHint = tvSelectHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomTargetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomTargetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root. Attaching by hand afterwards keeps that
    // return value. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.base_bottom_target_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomTargetSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit. Any break skips the constructor and falls through to the
    // exception, with id still holding the lookup that failed.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      // The root of this layout serves as clBottomFile, so it is cast rather than looked up. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any of the
      // later lookups run.
      ConstraintLayout clBottomFile = (ConstraintLayout) rootView;

      id = R.id.clSelectArea;
      ConstraintLayout clSelectArea = rootView.findViewById(id);
      if (clSelectArea == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tvAddFile;
      TextView tvAddFile = rootView.findViewById(id);
      if (tvAddFile == null) {
        break missingId;
      }

      id = R.id.tvNoSelectHint;
      TextView tvNoSelectHint = rootView.findViewById(id);
      if (tvNoSelectHint == null) {
        break missingId;
      }

      id = R.id.tvSelectDir;
      TextView tvSelectDir = rootView.findViewById(id);
      if (tvSelectDir == null) {
        break missingId;
      }

      id = R.id.tvSelectHint;
      TextView tvSelectHint = rootView.findViewById(id);
      if (tvSelectHint == null) {
        break missingId;
      }

      return new BaseBottomTargetSelectBinding((ConstraintLayout) rootView, btnDownload,
          clBottomFile, clSelectArea, ivRightArrow, tvAddFile, tvNoSelectHint, tvSelectDir,
          tvSelectHint);
    }
    // Example: if btnDownload and clSelectArea are found but ivRightArrow is not, id was last set
    // to R.id.ivRightArrow, so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
