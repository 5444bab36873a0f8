/*
 * View-binding holder for newhome_disk_item2, a ConstraintLayout root with six children: an error
 * text, a Button, an icon, a name text, a ProgressBar and a space text. inflate creates the view
 * without attaching it, adds it to the parent on request, and passes it to bind. bind looks up the
 * six ids in a fixed order, stops at the first one missing and throws with that id's name. It
 * builds the holder only when every child is present.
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

public final class NewhomeDiskItem2Binding implements ViewBinding {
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
  public final ProgressBar progressBar;

  @NonNull
  public final TextView spaceSize;

  private NewhomeDiskItem2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView diskError,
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
  public static NewhomeDiskItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhomeDiskItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the item itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.newhome_disk_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhomeDiskItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is disk_error, disk_format, disk_icon, disk_name, progressBar,
      // space_size; if, for example, disk_icon and space_size are both absent, id stops at
      // disk_icon and only that name is reported.
      id = R.id.disk_error;
      TextView diskError = rootView.findViewById(id);
      if (diskError == null) {
        break missingId;
      }

      id = R.id.disk_format;
      // The view under disk_format must be a Button or a subclass of it, or the cast on this
      // assignment fails.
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
      // The progressBar id must point at a ProgressBar or a subclass of it; another view type
      // throws ClassCastException here.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space_size;
      TextView spaceSize = rootView.findViewById(id);
      if (spaceSize == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new NewhomeDiskItem2Binding((ConstraintLayout) rootView, diskError, diskFormat,
          diskIcon, diskName, progressBar, spaceSize);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
