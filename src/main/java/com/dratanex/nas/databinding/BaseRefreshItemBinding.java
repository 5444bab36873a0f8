/*
 * Binds the base_refresh_item layout: a root ConstraintLayout containing a RecyclerView and a
 * SmartRefreshLayout, stored in public final fields. Both inflate methods finish in bind, which
 * looks up the two children by id in order. If either is absent, bind throws a
 * NullPointerException that names it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public final class BaseRefreshItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because the root fills both constructor slots.
   */
  @NonNull
  public final ConstraintLayout clRefresh;

  @NonNull
  public final RecyclerView rvRefresh;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private BaseRefreshItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRefresh, @NonNull RecyclerView rvRefresh,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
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
  public static BaseRefreshItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. It is added to parent only for a true flag, and a
    // null parent with a true flag fails in addView.
    View root = inflater.inflate(R.layout.base_refresh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves the failing id behind for the message.
      id = R.id.rvRefresh;
      RecyclerView rvRefresh = rootView.findViewById(id);
      if (rvRefresh == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      // When rvRefresh was found but this view is missing, the exception names srlRefresh.
      if (srlRefresh == null) {
        break missingId;
      }

      return new BaseRefreshItemBinding(root, root,
          rvRefresh, srlRefresh);
    }
    // getResourceName turns the id number into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
