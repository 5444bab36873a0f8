/*
 * Binds one row of item_backup_bottom_dialog: a disk-type icon, a selection icon, a progress bar,
 * and name and space labels under a RelativeLayout. inflate creates the row and hands it to bind.
 * bind finds each child by ID in a fixed order and returns a holder whose fields never change
 * afterwards. If any ID is missing, bind throws a NullPointerException carrying that ID's resource
 * name, so the layout file and these field types must keep matching.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ItemBackupBottomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDiskType;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Matches the camelCase ID progressBar, unlike the snake_case IDs of the other children.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpace;

  private ItemBackupBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDiskType, @NonNull ImageView ivSelect, @NonNull ProgressBar progressBar,
      @NonNull TextView tvName, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.ivDiskType = ivDiskType;
    this.ivSelect = ivSelect;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container, such as a plain adapter row built by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the XML layout params can be resolved; attaching happens separately
    // below so that bind sees the row root. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_backup_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the labelled block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_disk_type;
      ImageView ivDiskType = rootView.findViewById(id);
      if (ivDiskType == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a RelativeLayout throws a
      // ClassCastException here.
      return new ItemBackupBottomDialogBinding((RelativeLayout) rootView, ivDiskType, ivSelect,
          progressBar, tvName, tvSpace);
    }
    // Converts the numeric ID left from the failed step into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
