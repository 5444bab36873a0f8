/*
 * Binds the base_local_album_refresh layout: a ConstraintLayout holding a drag-select recycler
 * view, a SmartRefreshLayout and an included header that has its own binding class. inflate
 * produces the root and passes it to bind. bind resolves the recycler view, the refresh layout and
 * the header view in that order, then binds the header through
 * ListitemSelectLocalAlbumCategoryBinding.bind. Any missing top-level child stops the process with
 * an exception naming its id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.DragSelectRecyclerView;

public final class BaseLocalAlbumRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRefresh;

  /**
   * Typed as the project's DragSelectRecyclerView, so bind's lookup fails with a
   * ClassCastException if the layout holds a plain RecyclerView under this id.
   */
  @NonNull
  public final DragSelectRecyclerView rvRefresh;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * A nested binding rather than a view, giving access to the included header's own children
   * through that binding's fields.
   */
  @NonNull
  public final ListitemSelectLocalAlbumCategoryBinding viewOverHeader;

  private BaseLocalAlbumRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRefresh, @NonNull DragSelectRecyclerView rvRefresh,
      @NonNull SmartRefreshLayout srlRefresh,
      @NonNull ListitemSelectLocalAlbumCategoryBinding viewOverHeader) {
    this.rootView = rootView;
    this.clRefresh = clRefresh;
    this.rvRefresh = rvRefresh;
    this.srlRefresh = srlRefresh;
    this.viewOverHeader = viewOverHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLocalAlbumRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLocalAlbumRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done explicitly so the
    // returned view is the layout root, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.base_local_album_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLocalAlbumRefreshBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as clRefresh, so no lookup or null check is needed for it.
      ConstraintLayout clRefresh = (ConstraintLayout) rootView;

      id = R.id.rvRefresh;
      DragSelectRecyclerView rvRefresh = rootView.findViewById(id);
      if (rvRefresh == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.viewOverHeader;
      // Looked up as a plain View because its children are bound by the header's own binding class
      // in the next step.
      View viewOverHeader = rootView.findViewById(id);
      if (viewOverHeader == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own exception if a header child is
      // missing, so that failure does not go through the exception below.
      ListitemSelectLocalAlbumCategoryBinding binding_viewOverHeader = ListitemSelectLocalAlbumCategoryBinding.bind(viewOverHeader);

      return new BaseLocalAlbumRefreshBinding((ConstraintLayout) rootView, clRefresh, rvRefresh,
          srlRefresh, binding_viewOverHeader);
    }
    // Only the three top-level lookups above can lead here, so the message names one of rvRefresh,
    // srlRefresh or viewOverHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
