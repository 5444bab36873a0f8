/*
 * Wraps the album-type choice layout in one object of typed view references. Either inflate
 * overload builds the tree from R.layout.dialog_choose_album_type and passes it to bind; bind can
 * also be called on a tree inflated elsewhere. bind finds six child views by id in a fixed order
 * and builds the holder only when every one is found. The holder keeps nothing but these final
 * references, so each call returns a new, independent object.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DialogChooseAlbumTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPersonal;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseAlbumTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPersonal, @NonNull ConstraintLayout clShare,
      @NonNull ImageView ivClose, @NonNull ImageView ivPersonal, @NonNull ImageView ivShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPersonal = clPersonal;
    this.clShare = clShare;
    this.ivClose = ivClose;
    this.ivPersonal = ivPersonal;
    this.ivShare = ivShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAlbumTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAlbumTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand, while parent still lets the inflater build
    // fitting layout params. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_album_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAlbumTypeBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id goes into the error below.
    int id;
    missingId: {
      id = R.id.clPersonal;
      ConstraintLayout clPersonal = rootView.findViewById(id);
      if (clPersonal == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = rootView.findViewById(id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPersonal;
      ImageView ivPersonal = rootView.findViewById(id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // passed root is not a LinearLayout.
      return new DialogChooseAlbumTypeBinding((LinearLayout) rootView, clPersonal, clShare, ivClose,
          ivPersonal, ivShare, tvTitle);
    }
    // Turns the failing id into its full resource name, such as package:id/clShare when clPersonal
    // was found but clShare was not, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
