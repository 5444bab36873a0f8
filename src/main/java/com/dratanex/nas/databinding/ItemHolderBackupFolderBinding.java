/*
 * Wraps an inflated folder-row layout, a RelativeLayout root with two ImageViews and three
 * TextViews, so callers can set row content without looking views up again. Both inflate overloads
 * inflate the layout and pass the result to bind. Bind resolves every child by ID and throws if
 * any is absent, and the private constructor is reached only through bind. Instances hold no state
 * beyond the final view references.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ItemHolderBackupFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fileStatus;

  @NonNull
  public final TextView tvFolderLastscantime;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderStatus;

  @NonNull
  public final ImageView tvIconFolder;

  private ItemHolderBackupFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fileStatus, @NonNull TextView tvFolderLastscantime,
      @NonNull TextView tvFolderName, @NonNull TextView tvFolderStatus,
      @NonNull ImageView tvIconFolder) {
    this.rootView = rootView;
    this.fileStatus = fileStatus;
    this.tvFolderLastscantime = tvFolderLastscantime;
    this.tvFolderName = tvFolderName;
    this.tvFolderStatus = tvFolderStatus;
    this.tvIconFolder = tvIconFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBackupFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the layout's root takes its layout params from it.
   * Passing false makes the inflater return the layout's own root rather than the parent, which is
   * the view bind needs. When attachToParent is true the parent must be non-null, because addView
   * is called on it directly.
   */
  @NonNull
  public static ItemHolderBackupFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_backup_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBackupFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return. The variable id
    // then still holds the ID that was not found: if only tv_folder_name is absent, the exception
    // names that resource and not file_status.
    missingId: {
      id = R.id.file_status;
      ImageView fileStatus = rootView.findViewById(id);
      if (fileStatus == null) {
        break missingId;
      }

      id = R.id.tv_folder_lastscantime;
      TextView tvFolderLastscantime = rootView.findViewById(id);
      if (tvFolderLastscantime == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_status;
      TextView tvFolderStatus = rootView.findViewById(id);
      if (tvFolderStatus == null) {
        break missingId;
      }

      id = R.id.tv_icon_folder;
      ImageView tvIconFolder = rootView.findViewById(id);
      if (tvIconFolder == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new ItemHolderBackupFolderBinding((RelativeLayout) rootView, fileStatus,
          tvFolderLastscantime, tvFolderName, tvFolderStatus, tvIconFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
