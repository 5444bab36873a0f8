/*
 * Binds the base_refresh_file layout: a root ConstraintLayout with a RecyclerView and a
 * SmartRefreshLayout, held in public final fields. inflate creates the tree and delegates to bind.
 * bind resolves both children by id and returns the holder only if both exist.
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

public final class BaseRefreshFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view again, not a child, because bind passes root for both parameters.
   */
  @NonNull
  public final ConstraintLayout clRefresh;

  @NonNull
  public final RecyclerView rvRefresh;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private BaseRefreshFileBinding(@NonNull ConstraintLayout rootView,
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
  public static BaseRefreshFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below and not by the inflater. parent must
    // therefore be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.base_refresh_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      // It runs before any id check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvRefresh;
      RecyclerView rvRefresh = rootView.findViewById(id);
      if (rvRefresh == null) {
        break missingId;
      }

      // Reached only when rvRefresh exists, so at most one missing id is ever reported.
      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      return new BaseRefreshFileBinding(root, root,
          rvRefresh, srlRefresh);
    }
    // id still holds the id that failed, so its resource name completes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
