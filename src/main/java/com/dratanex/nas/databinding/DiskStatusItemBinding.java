/*
 * Holds typed references to the five child views of the disk_status_item layout, so callers can
 * use fields instead of repeated lookups. Both inflate overloads load the layout and pass its root
 * to bind. bind finds each child by id in a fixed order and builds the instance. bind can also
 * wrap a view inflated elsewhere, if its root is a ConstraintLayout that contains every id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DiskStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView diskArrow;

  @NonNull
  public final ImageView diskIcon;

  @NonNull
  public final TextView diskName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView spaceSize;

  private DiskStatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView diskArrow,
      @NonNull ImageView diskIcon, @NonNull TextView diskName, @NonNull ProgressBar progressBar,
      @NonNull TextView spaceSize) {
    this.rootView = rootView;
    this.diskArrow = diskArrow;
    this.diskIcon = diskIcon;
    this.diskName = diskName;
    this.progressBar = progressBar;
    this.spaceSize = spaceSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiskStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unresolved, since there is no
    // container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiskStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while root stays the
    // layout's own view. Attaching is done below, so bind never receives the parent instead.
    View root = inflater.inflate(R.layout.disk_status_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiskStatusItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.disk_arrow;
      ImageView diskArrow = rootView.findViewById(id);
      if (diskArrow == null) {
        break missingId;
      }

      id = R.id.disk_icon;
      ImageView diskIcon = rootView.findViewById(id);
      if (diskIcon == null) {
        break missingId;
      }

      id = R.id.disk_name;
      TextView diskName = rootView.findViewById(id);
      if (diskName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space_size;
      TextView spaceSize = rootView.findViewById(id);
      if (spaceSize == null) {
        break missingId;
      }

      return new DiskStatusItemBinding((ConstraintLayout) rootView, diskArrow, diskIcon, diskName,
          progressBar, spaceSize);
    }
    // Only reached by a break, so id holds the first lookup that failed. If disk_name is absent,
    // the message names that id and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
