/*
 * Binds one disk-entry layout to typed fields: inflate builds the view tree from
 * R.layout.newhome_disk_item3 and hands it to bind. bind looks up six child views by id and keeps
 * them with the ConstraintLayout root. The instance holds no other state; callers reach the
 * widgets through the public final fields and the root through getRoot.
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

public final class NewhomeDiskItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is set once in the constructor, and because bind checks every lookup, none is null
   * after a successful bind.
   */
  @NonNull
  public final TextView diskError;

  @NonNull
  public final Button diskFormat;

  @NonNull
  public final ImageView diskIcon;

  @NonNull
  public final TextView diskName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView spaceSize;

  private NewhomeDiskItem3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView diskError,
      @NonNull Button diskFormat, @NonNull ImageView diskIcon, @NonNull TextView diskName,
      @NonNull ProgressBar progressBar, @NonNull TextView spaceSize) {
    this.rootView = rootView;
    this.diskError = diskError;
    this.diskFormat = diskFormat;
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
  public static NewhomeDiskItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhomeDiskItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view; attaching happens below. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.newhome_disk_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhomeDiskItem3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // The cast requires the bound root itself to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new NewhomeDiskItem3Binding((ConstraintLayout) rootView, diskError, diskFormat,
          diskIcon, diskName, progressBar, spaceSize);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null.
    // For a root without disk_format, the message ends in id/disk_format, and later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
