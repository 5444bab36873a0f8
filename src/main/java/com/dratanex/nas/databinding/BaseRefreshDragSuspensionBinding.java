/*
 * Binds the base_refresh_drag_suspension layout: a root ConstraintLayout with a
 * DragSelectRecyclerView, a SmartRefreshLayout and an included header. bind finds each child by id
 * in order and wraps the header view with ListitemSelectDayCategoryBinding.bind, keeping the
 * resulting binding. The first missing id stops the work with a NullPointerException that names
 * it.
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

public final class BaseRefreshDragSuspensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRefresh;

  @NonNull
  public final DragSelectRecyclerView rvRefresh;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Holds a nested binding, not a raw View. Callers reach the header's children through this
   * object.
   */
  @NonNull
  public final ListitemSelectDayCategoryBinding viewOverHeader;

  private BaseRefreshDragSuspensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRefresh, @NonNull DragSelectRecyclerView rvRefresh,
      @NonNull SmartRefreshLayout srlRefresh,
      @NonNull ListitemSelectDayCategoryBinding viewOverHeader) {
    this.rootView = rootView;
    // The root also serves as clRefresh, so the two fields share one view.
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
  public static BaseRefreshDragSuspensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshDragSuspensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view to parent by hand when asked. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.base_refresh_drag_suspension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshDragSuspensionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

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
      // Found as a plain View so that its null check runs before the nested bind. A missing header
      // then reports R.id.viewOverHeader.
      View viewOverHeader = rootView.findViewById(id);
      if (viewOverHeader == null) {
        break missingId;
      }
      // The header view is passed to the nested binding's own bind, and the result is stored in
      // place of the view.
      ListitemSelectDayCategoryBinding binding_viewOverHeader = ListitemSelectDayCategoryBinding.bind(viewOverHeader);

      return new BaseRefreshDragSuspensionBinding(root,
          root, rvRefresh, srlRefresh, binding_viewOverHeader);
    }
    // The message names whichever of rvRefresh, srlRefresh or viewOverHeader was checked last
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
