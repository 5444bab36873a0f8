/*
 * Wraps the base_path_select layout: a ConstraintLayout holding a horizontal scroll view, a sort
 * icon and a LinearLayout. The inflate overloads produce the root and pass it to bind. bind casts
 * the root for clPathSelect, then finds the three children in order. It throws with the first
 * missing id's resource name, so no half-filled binding is ever returned.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BasePathSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clPathSelect;

  /**
   * Looked up by the id R.id.horizontalScrollView, and typed so that a view with this id of
   * another class fails with ClassCastException during bind.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llAdd;

  private BasePathSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPathSelect,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivSort,
      @NonNull LinearLayout llAdd) {
    this.rootView = rootView;
    this.clPathSelect = clPathSelect;
    this.horizontalScrollView = horizontalScrollView;
    this.ivSort = ivSort;
    this.llAdd = llAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePathSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePathSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, keeping this layout's root as
    // the return value. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_path_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePathSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast first, so a root of another class fails here before any child lookup
      // runs.
      ConstraintLayout clPathSelect = (ConstraintLayout) rootView;

      // Each lookup sets id first so the shared failure path can report it.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      // The root fills both the private root and the public clPathSelect field.
      return new BasePathSelectBinding((ConstraintLayout) rootView, clPathSelect,
          horizontalScrollView, ivSort, llAdd);
    }
    // Example: a layout with horizontalScrollView and ivSort but no llAdd reaches this line with
    // id equal to R.id.llAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
