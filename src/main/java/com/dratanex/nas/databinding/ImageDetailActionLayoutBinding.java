/*
 * Gives typed access to the action rows of the image_detail_action_layout view tree, so callers
 * can wire up copy, delete, download, "formore", move and play without repeated lookups. Both
 * inflate overloads create the tree and pass it to bind. bind resolves each required child by ID
 * and builds the holder, which cannot be changed afterwards. The root LinearLayout serves as both
 * rootView and actionLayout. A missing child raises a NullPointerException naming that ID, so the
 * layout XML and this class must keep the same IDs and view types.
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

public final class ImageDetailActionLayoutBinding implements ViewBinding {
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
   * Refers to the same object as rootView: bind takes it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout actionMove;

  @NonNull
  public final LinearLayout actionPlay;

  private ImageDetailActionLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ImageDetailActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout params from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view by hand, so bind receives the
    // layout's own root rather than the parent; parent only supplies layout params here. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.image_detail_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailActionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the labelled block at the first missing view; its ID is reported below.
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

      // Needs no lookup because the root is the action_layout view; the cast throws a
      // ClassCastException if the layout's root is not a LinearLayout.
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

      return new ImageDetailActionLayoutBinding((LinearLayout) rootView, actionCopy, actionDelete,
          actionDownload, actionFormore, actionLayout, actionMove, actionPlay);
    }
    // id still holds the last ID assigned before the break, e.g. R.id.action_move when actionMove
    // was null. getResourceName turns it into a readable "package:type/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
