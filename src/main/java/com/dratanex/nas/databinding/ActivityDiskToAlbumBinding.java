/*
 * Binds the activity_disk_to_album layout, which exposes no plain widgets, only two included
 * layouts: viewRefresh wrapped in BaseRefreshItemBinding and viewTop wrapped in
 * BaseTopNewTextBinding. inflate inflates the layout and calls bind. bind finds each include root
 * by ID, wraps it, and returns the holder with a ConstraintLayout root.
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

public final class ActivityDiskToAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseRefreshItemBinding viewRefresh;

  @NonNull
  public final BaseTopNewTextBinding viewTop;

  private ActivityDiskToAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseRefreshItemBinding viewRefresh, @NonNull BaseTopNewTextBinding viewTop) {
    this.rootView = rootView;
    this.viewRefresh = viewRefresh;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiskToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiskToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_disk_to_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiskToAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      // viewRefresh is wrapped before viewTop is even looked up, so a missing viewTop is reported
      // only after the first nested bind has run.
      BaseRefreshItemBinding binding_viewRefresh = BaseRefreshItemBinding.bind(viewRefresh);

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      BaseTopNewTextBinding binding_viewTop = BaseTopNewTextBinding.bind(viewTop);

      return new ActivityDiskToAlbumBinding((ConstraintLayout) rootView, binding_viewRefresh,
          binding_viewTop);
    }
    // Reached only through a break. It turns the int ID into its resource name in
    // package:type/entry form, so a missing viewTop is reported by that name rather than by the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
