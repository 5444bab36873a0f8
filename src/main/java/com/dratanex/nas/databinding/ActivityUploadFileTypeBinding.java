/*
 * Wraps the upload file type layout, whose only bound view is its ConstraintLayout root, so the
 * binding just holds that root for getRoot. inflate inflates the layout detached, attaches it to
 * parent when asked, and hands the root to bind.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityUploadFileTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityUploadFileTypeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadFileTypeBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only checks are this null test and the cast below: a
    // null view throws NullPointerException with the message "rootView", and a root that is not a
    // ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityUploadFileTypeBinding((ConstraintLayout) rootView);
  }
}
