/*
 * Wraps the layout base_top_file_fragment in a typed holder for its disk name text and its search
 * and task icons. Both inflate overloads build the view tree and pass its root to bind, so every
 * instance goes through the same id lookups. bind keeps the found views in final fields, or throws
 * naming the first child it could not find. The root ConstraintLayout is stored twice, as rootView
 * for getRoot and as the public clTopBase.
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
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BaseTopFileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBase;

  @NonNull
  public final TextView diskName;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView taskIcon;

  private BaseTopFileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBase, @NonNull TextView diskName,
      @NonNull ImageView searchIcon, @NonNull ImageView taskIcon) {
    this.rootView = rootView;
    this.clTopBase = clTopBase;
    this.diskName = diskName;
    this.searchIcon = searchIcon;
    this.taskIcon = taskIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopFileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflater returns the layout's own root
    // rather than parent. Attaching is done by hand below, which means parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.base_top_file_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so a layout that lacks one of the three ids fails at
    // inflate time rather than later.
    return bind(root);
  }

  @NonNull
  public static BaseTopFileFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.disk_name;
      TextView diskName = rootView.findViewById(id);
      if (diskName == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.task_icon;
      ImageView taskIcon = rootView.findViewById(id);
      if (taskIcon == null) {
        break missingId;
      }

      // clTopBase is the root itself, cast rather than found by id, so the layout's outermost
      // element must be a ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout clTopBase = (ConstraintLayout) rootView;

      return new BaseTopFileFragmentBinding((ConstraintLayout) rootView, clTopBase, diskName,
          searchIcon, taskIcon);
    }
    // At this point id still holds the value set just before the failed lookup. getResourceName
    // turns that int into the full name, ending in e.g. id/search_icon, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
