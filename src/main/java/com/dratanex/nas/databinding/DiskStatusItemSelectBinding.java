/*
 * Binds the disk_status_item_select layout and keeps typed references to its six child views,
 * including an ImageView with the id line. The inflate overloads load the layout and pass the root
 * to bind. bind resolves the ids in declaration order and stops at the first one that is absent;
 * otherwise it wraps every view through the private constructor. All references are final, so one
 * instance is tied to one view tree.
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

public final class DiskStatusItemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView diskArrow;

  @NonNull
  public final ImageView diskIcon;

  @NonNull
  public final TextView diskName;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView spaceSize;

  private DiskStatusItemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView diskArrow, @NonNull ImageView diskIcon, @NonNull TextView diskName,
      @NonNull ImageView line, @NonNull ProgressBar progressBar, @NonNull TextView spaceSize) {
    this.rootView = rootView;
    this.diskArrow = diskArrow;
    this.diskIcon = diskIcon;
    this.diskName = diskName;
    this.line = line;
    this.progressBar = progressBar;
    this.spaceSize = spaceSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiskStatusItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is returned unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiskStatusItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false. When attachToParent is set, the view is added below, and
    // root remains the layout's own top view for bind.
    View root = inflater.inflate(R.layout.disk_status_item_select, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or the call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiskStatusItemSelectBinding bind(@NonNull View rootView) {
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

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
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

      // Throws ClassCastException if rootView is not a ConstraintLayout, even after every child
      // was found.
      return new DiskStatusItemSelectBinding((ConstraintLayout) rootView, diskArrow, diskIcon,
          diskName, line, progressBar, spaceSize);
    }
    // id still holds the failed lookup. With line missing, for example, the exception names line,
    // and progressBar and space_size are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
