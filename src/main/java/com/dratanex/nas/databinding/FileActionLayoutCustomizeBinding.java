/*
 * Binds the file_action_layout_customize layout: a LinearLayout root holding five ImageButtons.
 * The root is also exposed as actionLayout, so that field and getRoot share one object. Both
 * inflate overloads load the layout unattached, optionally add it to a parent, and pass the root
 * to bind. bind looks up the buttons in a fixed order and fails on the first one that is absent.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FileActionLayoutCustomizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionCollection;

  @NonNull
  public final ImageButton actionDelete;

  @NonNull
  public final ImageButton actionDownload;

  @NonNull
  public final ImageButton actionEncrpt;

  @NonNull
  public final ImageButton actionFormore;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final LinearLayout actionLayout;

  private FileActionLayoutCustomizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionCollection, @NonNull ImageButton actionDelete,
      @NonNull ImageButton actionDownload, @NonNull ImageButton actionEncrpt,
      @NonNull ImageButton actionFormore, @NonNull LinearLayout actionLayout) {
    this.rootView = rootView;
    this.actionCollection = actionCollection;
    this.actionDelete = actionDelete;
    this.actionDownload = actionDownload;
    this.actionEncrpt = actionEncrpt;
    this.actionFormore = actionFormore;
    this.actionLayout = actionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileActionLayoutCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActionLayoutCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as this layout's own view; attaching, if asked for,
    // comes next.
    View root = inflater.inflate(R.layout.file_action_layout_customize, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActionLayoutCustomizeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.action_collection;
      ImageButton actionCollection = rootView.findViewById(id);
      if (actionCollection == null) {
        break missingId;
      }

      id = R.id.action_delete;
      ImageButton actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_download;
      ImageButton actionDownload = rootView.findViewById(id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.action_encrpt;
      ImageButton actionEncrpt = rootView.findViewById(id);
      if (actionEncrpt == null) {
        break missingId;
      }

      id = R.id.action_formore;
      ImageButton actionFormore = rootView.findViewById(id);
      if (actionFormore == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type shows up as
      // ClassCastException only once every button has been found.
      LinearLayout actionLayout = (LinearLayout) rootView;

      return new FileActionLayoutCustomizeBinding((LinearLayout) rootView, actionCollection,
          actionDelete, actionDownload, actionEncrpt, actionFormore, actionLayout);
    }
    // id holds the first failed lookup. With action_encrpt absent, the message names it and
    // action_formore is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
