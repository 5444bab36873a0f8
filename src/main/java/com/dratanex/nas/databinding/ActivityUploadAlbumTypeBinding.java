/*
 * Binds the upload album type layout, whose root is a ConstraintLayout, to six typed fields: the
 * root again as constraintlayout, a close icon, left and right images, a RecyclerView and a
 * TextView. inflate inflates the layout detached, optionally attaches it to the parent, and defers
 * to bind. bind checks the five child IDs in order and either builds the binding or throws naming
 * the first absent one.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityUploadAlbumTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object that getRoot returns: bind fills both from the one root view it was given.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView left;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView uploadText;

  private ActivityUploadAlbumTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ImageView ivClose,
      @NonNull ImageView left, @NonNull RecyclerView recyclerView, @NonNull ImageView right,
      @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.ivClose = ivClose;
    this.left = left;
    this.recyclerView = recyclerView;
    this.right = right;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAlbumTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAlbumTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_album_type, parent, false);
    // parent must be non-null when attachToParent is true; addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAlbumTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it needs no null check and never appears in the
      // missing-ID report; a root of another type throws ClassCastException before any child
      // lookup.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // Last of the five lookups; if only uploadText is absent, the four earlier views were found
      // and id still holds R.id.uploadText when the exception below is built.
      id = R.id.uploadText;
      TextView uploadText = rootView.findViewById(id);
      if (uploadText == null) {
        break missingId;
      }

      return new ActivityUploadAlbumTypeBinding((ConstraintLayout) rootView, constraintlayout,
          ivClose, left, recyclerView, right, uploadText);
    }
    // getResourceName turns the integer ID left in id into its full resource name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
