/*
 * Binds the R.layout.newhome_disk_item_bottom layout, a disk entry with nine named child views
 * that include a go image and a remove button. inflate creates the tree, optionally attaches it to
 * a parent, and delegates to bind. bind checks the views one by one in the order listed and builds
 * the binding only when all nine are present. The object does not change after construction and
 * exposes the root through getRoot.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewhomeDiskItemBottomBinding implements ViewBinding {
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
  public final ImageView go;

  @NonNull
  public final TextView portType;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * removeUsb is a Button in this layout, so bind succeeds only if that id resolves to a Button or
   * a subclass; any other view type fails the implicit cast.
   */
  @NonNull
  public final Button removeUsb;

  @NonNull
  public final TextView spaceSize;

  private NewhomeDiskItemBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView diskError, @NonNull Button diskFormat, @NonNull ImageView diskIcon,
      @NonNull TextView diskName, @NonNull ImageView go, @NonNull TextView portType,
      @NonNull ProgressBar progressBar, @NonNull Button removeUsb, @NonNull TextView spaceSize) {
    this.rootView = rootView;
    this.diskError = diskError;
    this.diskFormat = diskFormat;
    this.diskIcon = diskIcon;
    this.diskName = diskName;
    this.go = go;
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
  public static NewhomeDiskItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the form for a root that is added to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhomeDiskItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params. The addView
    // below attaches the root when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.newhome_disk_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhomeDiskItemBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so when a break leaves this block it still names the view
    // that was not found.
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

      id = R.id.go;
      ImageView go = rootView.findViewById(id);
      if (go == null) {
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
      Button removeUsb = rootView.findViewById(id);
      if (removeUsb == null) {
        break missingId;
      }

      id = R.id.space_size;
      TextView spaceSize = rootView.findViewById(id);
      if (spaceSize == null) {
        break missingId;
      }

      // All nine views were found; the root is cast to ConstraintLayout and passed with them in
      // declaration order.
      return new NewhomeDiskItemBottomBinding((ConstraintLayout) rootView, diskError, diskFormat,
          diskIcon, diskName, go, portType, progressBar, removeUsb, spaceSize);
    }
    // Example: if only space_size is absent, the first eight checks pass, id is R.id.space_size at
    // the break, and the exception message ends in id/space_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
