/*
 * Binds the disk-entry layout R.layout.newhome_disk_item, which adds a port type label and a
 * remove button to the disk fields. inflate builds the view tree and passes it to bind. bind
 * resolves eight child views in a fixed order and either returns a binding holding them with the
 * root or throws, naming the first id it could not find. Nothing is shared between instances, and
 * the fields never change after construction.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewhomeDiskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView diskError;

  @NonNull
  public final Button diskFormat;

  @NonNull
  public final ImageView diskIcon;

  @NonNull
  public final TextView diskName;

  @NonNull
  public final TextView portType;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as ImageButton here. The result of findViewById is cast on assignment, so a removeUsb
   * view of another class makes bind throw ClassCastException rather than report it missing.
   */
  @NonNull
  public final ImageButton removeUsb;

  @NonNull
  public final TextView spaceSize;

  private NewhomeDiskItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView diskError,
      @NonNull Button diskFormat, @NonNull ImageView diskIcon, @NonNull TextView diskName,
      @NonNull TextView portType, @NonNull ProgressBar progressBar,
      @NonNull ImageButton removeUsb, @NonNull TextView spaceSize) {
    this.rootView = rootView;
    this.diskError = diskError;
    this.diskFormat = diskFormat;
    this.diskIcon = diskIcon;
    this.diskName = diskName;
    this.portType = portType;
    this.progressBar = progressBar;
    this.removeUsb = removeUsb;
    this.spaceSize = spaceSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhomeDiskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhomeDiskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newhome_disk_item, parent, false);
    // attachToParent needs a non-null parent; addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhomeDiskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw below only when
    // some lookup came back null.
    missingId: {
      id = R.id.disk_error;
      TextView diskError = rootView.findViewById(id);
      if (diskError == null) {
        break missingId;
      }

      id = R.id.disk_format;
      Button diskFormat = rootView.findViewById(id);
      if (diskFormat == null) {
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

      id = R.id.portType;
      TextView portType = rootView.findViewById(id);
      if (portType == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removeUsb;
      ImageButton removeUsb = rootView.findViewById(id);
      if (removeUsb == null) {
        break missingId;
      }

      id = R.id.space_size;
      TextView spaceSize = rootView.findViewById(id);
      if (spaceSize == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; getRoot returns
      // this same object.
      return new NewhomeDiskItemBinding((ConstraintLayout) rootView, diskError, diskFormat,
          diskIcon, diskName, portType, progressBar, removeUsb, spaceSize);
    }
    // getResourceName gives the full package:type/entry name. A missing portType therefore reports
    // id/portType, even though diskName and the views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
