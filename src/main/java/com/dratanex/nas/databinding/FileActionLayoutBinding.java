/*
 * Binds the file_action_layout row of action entries, each one a LinearLayout, and exposes the
 * root LinearLayout itself as actionLayout. Callers get an instance from either inflate overload,
 * or from bind on an existing view. bind looks up the six action ids in a fixed order and stops at
 * the first one that is missing. Because actionLayout and getRoot return the same object, a change
 * made through one is visible through the other.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FileActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionCopy;

  @NonNull
  public final LinearLayout actionDelete;

  @NonNull
  public final LinearLayout actionDownload;

  @NonNull
  public final LinearLayout actionFormore;

  /**
   * Refers to the root view, not to a nested child.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout actionMove;

  @NonNull
  public final LinearLayout actionPlay;

  private FileActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionCopy, @NonNull LinearLayout actionDelete,
      @NonNull LinearLayout actionDownload, @NonNull LinearLayout actionFormore,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout actionMove,
      @NonNull LinearLayout actionPlay) {
    this.rootView = rootView;
    this.actionCopy = actionCopy;
    this.actionDelete = actionDelete;
    this.actionDownload = actionDownload;
    this.actionFormore = actionFormore;
    this.actionLayout = actionLayout;
    this.actionMove = actionMove;
    this.actionPlay = actionPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters here.
    View root = inflater.inflate(R.layout.file_action_layout, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.action_copy;
      LinearLayout actionCopy = rootView.findViewById(id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.action_delete;
      LinearLayout actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_download;
      LinearLayout actionDownload = rootView.findViewById(id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.action_formore;
      LinearLayout actionFormore = rootView.findViewById(id);
      if (actionFormore == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by findViewById, so no id is checked for it. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout actionLayout = (LinearLayout) rootView;

      id = R.id.action_move;
      LinearLayout actionMove = rootView.findViewById(id);
      if (actionMove == null) {
        break missingId;
      }

      id = R.id.action_play;
      LinearLayout actionPlay = rootView.findViewById(id);
      if (actionPlay == null) {
        break missingId;
      }

      return new FileActionLayoutBinding((LinearLayout) rootView, actionCopy, actionDelete,
          actionDownload, actionFormore, actionLayout, actionMove, actionPlay);
    }
    // If action_move were missing after the first four lookups succeeded, id would still be
    // action_move and the message would name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
