/*
 * Gives typed access to the views of a layout with a ConstraintLayout root: an add button, four
 * top-bar text views with their own ConstraintLayout, a SmartRefreshLayout and a RecyclerView.
 * Both inflate overloads end in bind, which resolves every view by id in field order and stops at
 * the first one that is missing. The fields are final and set only by the private constructor, so
 * an instance comes only from bind, with every view present.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public final class ActivityDeviceMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final ConstraintLayout clTopBase;

  /**
   * Found by id inside the tree here, so it is a separate view from rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only the view is exposed. Adapters and layout managers are left to the caller.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTopBack;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private, so bind's checks cannot be bypassed and no field is ever null.
   */
  private ActivityDeviceMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull ConstraintLayout clTopBase,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContent,
      @NonNull TextView tvTopBack, @NonNull TextView tvTopLeft, @NonNull TextView tvTopRight,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.clTopBase = clTopBase;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.tvTopBack = tvTopBack;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the root, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root for that container without adding
    // it. The explicit addView then attaches it, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id left at that view's id. The code after the block
    // turns that id into the resource name used in the exception.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.cl_top_base;
      ConstraintLayout clTopBase = rootView.findViewById(id);
      if (clTopBase == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_top_back;
      TextView tvTopBack = rootView.findViewById(id);
      if (tvTopBack == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      TextView tvTopLeft = rootView.findViewById(id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException after
      // all lookups have succeeded.
      return new ActivityDeviceMineBinding((ConstraintLayout) rootView, btnAdd, clTopBase,
          refreshLayout, rvContent, tvTopBack, tvTopLeft, tvTopRight, tvTopTitle);
    }
    // getResourceName throws its own Resources.NotFoundException if the id has no name, which
    // happens before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
