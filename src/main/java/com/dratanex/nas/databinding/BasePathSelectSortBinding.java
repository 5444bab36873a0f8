/*
 * Gives typed references to the views of the base_path_select_sort layout so callers can use them
 * without repeated lookups. Either inflate method creates the layout and hands the root to bind,
 * or a caller passes an already inflated root to bind directly. bind looks up each required child
 * in turn and stops at the first one that is absent, throwing a NullPointerException that names
 * its id. A returned object therefore holds no null view.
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

public final class BasePathSelectSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child. bind passes the root ConstraintLayout for both this field and
   * rootView, so both refer to the same view.
   */
  @NonNull
  public final ConstraintLayout clPathSelect;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivSortAesc;

  @NonNull
  public final LinearLayout llAdd;

  private BasePathSelectSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPathSelect, @NonNull ConstraintLayout clSort,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivDisplay,
      @NonNull ImageView ivSortAesc, @NonNull LinearLayout llAdd) {
    this.rootView = rootView;
    this.clPathSelect = clPathSelect;
    this.clSort = clSort;
    this.horizontalScrollView = horizontalScrollView;
    this.ivDisplay = ivDisplay;
    this.ivSortAesc = ivSortAesc;
    this.llAdd = llAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePathSelectSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePathSelectSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand below. parent still supplies the layout
    // params. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.base_path_select_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePathSelectSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.clSort;
      ConstraintLayout clSort = rootView.findViewById(id);
      if (clSort == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ivDisplay;
      ImageView ivDisplay = rootView.findViewById(id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.ivSortAesc;
      ImageView ivSortAesc = rootView.findViewById(id);
      if (ivSortAesc == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      return new BasePathSelectSortBinding(root, root, clSort, horizontalScrollView, ivDisplay, ivSortAesc, llAdd);
    }
    // Example: if ivDisplay is absent, id still holds R.id.ivDisplay, and the message ends with a
    // resource name of the form package:id/ivDisplay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
