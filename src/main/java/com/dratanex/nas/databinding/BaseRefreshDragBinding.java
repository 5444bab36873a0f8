/*
 * Binds the base_refresh_drag layout: a root ConstraintLayout holding a DragSelectRecyclerView and
 * a SmartRefreshLayout, kept in public final fields. Both inflate methods end in bind, which
 * checks each child by id and fails on the first one that is absent.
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

public final class BaseRefreshDragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRefresh;

  /**
   * The field is typed as DragSelectRecyclerView, so the generic findViewById in bind casts to
   * that class. A view of another class under R.id.rvRefresh throws a ClassCastException there,
   * not the missing-view error.
   */
  @NonNull
  public final DragSelectRecyclerView rvRefresh;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private BaseRefreshDragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRefresh, @NonNull DragSelectRecyclerView rvRefresh,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    // clRefresh receives the root itself, so it and getRoot() return one object.
    this.clRefresh = clRefresh;
    this.rvRefresh = rvRefresh;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens through addView, so a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.base_refresh_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshDragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvRefresh;
      DragSelectRecyclerView rvRefresh = rootView.findViewById(id);
      if (rvRefresh == null) {
        break missingId;
      }

      // This lookup runs only after rvRefresh was found.
      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      return new BaseRefreshDragBinding(root, root,
          rvRefresh, srlRefresh);
    }
    // Example: if srlRefresh is missing, id still holds R.id.srlRefresh, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
