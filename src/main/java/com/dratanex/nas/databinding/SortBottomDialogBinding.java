/*
 * Binds the sort_bottom_dialog layout to nine typed views: for each of the name, size and time IDs
 * there is an ImageView, a LinearLayout and a TextView. inflate loads the layout, attaches it to a
 * parent when asked and delegates to bind. bind resolves the views by ID and builds the binding
 * only when all nine exist; otherwise it throws a NullPointerException that names the first
 * missing ID.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class SortBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSortName;

  @NonNull
  public final ImageView ivSortSize;

  @NonNull
  public final ImageView ivSortTime;

  /**
   * Found by ID like the other views, whereas the root is bound by a cast alone.
   */
  @NonNull
  public final LinearLayout llSortName;

  @NonNull
  public final LinearLayout llSortSize;

  @NonNull
  public final LinearLayout llSortTime;

  @NonNull
  public final TextView tvSortName;

  @NonNull
  public final TextView tvSortSize;

  @NonNull
  public final TextView tvSortTime;

  private SortBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSortName,
      @NonNull ImageView ivSortSize, @NonNull ImageView ivSortTime,
      @NonNull LinearLayout llSortName, @NonNull LinearLayout llSortSize,
      @NonNull LinearLayout llSortTime, @NonNull TextView tvSortName, @NonNull TextView tvSortSize,
      @NonNull TextView tvSortTime) {
    this.rootView = rootView;
    this.ivSortName = ivSortName;
    this.ivSortSize = ivSortSize;
    this.ivSortTime = ivSortTime;
    this.llSortName = llSortName;
    this.llSortSize = llSortSize;
    this.llSortTime = llSortTime;
    this.tvSortName = tvSortName;
    this.tvSortSize = tvSortSize;
    this.tvSortTime = tvSortTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it even when attachToParent is false;
    // when the flag is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sort_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortBottomDialogBinding bind(@NonNull View rootView) {
    // Starts unassigned, and each step sets it before its lookup, so it is definitely assigned
    // when the error path reads it.
    int id;
    // Lookups go by kind: the three ImageViews, then the three LinearLayouts, then the three
    // TextViews. With llSortSize and tvSortName both missing, the block exits at llSortSize and
    // only that ID is reported.
    missingId: {
      id = R.id.ivSortName;
      ImageView ivSortName = rootView.findViewById(id);
      if (ivSortName == null) {
        break missingId;
      }

      id = R.id.ivSortSize;
      ImageView ivSortSize = rootView.findViewById(id);
      if (ivSortSize == null) {
        break missingId;
      }

      id = R.id.ivSortTime;
      ImageView ivSortTime = rootView.findViewById(id);
      if (ivSortTime == null) {
        break missingId;
      }

      id = R.id.llSortName;
      LinearLayout llSortName = rootView.findViewById(id);
      if (llSortName == null) {
        break missingId;
      }

      id = R.id.llSortSize;
      LinearLayout llSortSize = rootView.findViewById(id);
      if (llSortSize == null) {
        break missingId;
      }

      id = R.id.llSortTime;
      LinearLayout llSortTime = rootView.findViewById(id);
      if (llSortTime == null) {
        break missingId;
      }

      id = R.id.tvSortName;
      TextView tvSortName = rootView.findViewById(id);
      if (tvSortName == null) {
        break missingId;
      }

      id = R.id.tvSortSize;
      TextView tvSortSize = rootView.findViewById(id);
      if (tvSortSize == null) {
        break missingId;
      }

      id = R.id.tvSortTime;
      TextView tvSortTime = rootView.findViewById(id);
      if (tvSortTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root is cast here, and a root
      // that is not a LinearLayout throws ClassCastException.
      return new SortBottomDialogBinding((LinearLayout) rootView, ivSortName, ivSortSize, ivSortTime,
          llSortName, llSortSize, llSortTime, tvSortName, tvSortSize, tvSortTime);
    }
    // Builds the message from the resource name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
