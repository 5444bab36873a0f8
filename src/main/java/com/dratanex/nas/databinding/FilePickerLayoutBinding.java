/*
 * Binds the file_picker_layout layout, whose ConstraintLayout root acts as the upload container
 * and holds a tv_upload text view. inflate builds the tree detached and delegates to bind. bind
 * casts the root and then looks up the single child, throwing a NullPointerException if tv_upload
 * is absent.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FilePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final TextView tvUpload;

  private FilePickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpload, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.clUpload = clUpload;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.file_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerLayoutBinding bind(@NonNull View rootView) {
    // The root view doubles as the upload container.
    ConstraintLayout clUpload = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // tv_upload is the only child resolved by ID, so it is the only ID the exception can name.
      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // rootView is passed both as the root and as clUpload, so getRoot and clUpload return the
      // same ConstraintLayout.
      return new FilePickerLayoutBinding((ConstraintLayout) rootView, clUpload, tvUpload);
    }
    // This is reached only when tv_upload was not found, and the resource entry name is included
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
