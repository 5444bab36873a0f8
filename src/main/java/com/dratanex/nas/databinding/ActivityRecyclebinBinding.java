/*
 * Binds the recycle bin screen's layout to six typed view references. inflate builds the tree from
 * R.layout.activity_recyclebin, bind looks each child up by id, and the private constructor keeps
 * them in public final fields. The views are a SmartRefreshLayout, a plain RecyclerView, a
 * HorizontalScrollView, the LinearLayouts layoutButton and title2, and the title bar. Lookup stops
 * at the first absent id with a NullPointerException naming it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public final class ActivityRecyclebinBinding implements ViewBinding {
  /**
   * Returned by getRoot and never searched by id; its type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout title2;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so that only bind creates instances, after each of the six children has passed its
   * null check.
   */
  private ActivityRecyclebinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutButton, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecyclerview, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout title2, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerview = rvRecyclerview;
    this.scrollView = scrollView;
    this.title2 = title2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclebinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclebinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recyclebin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclebinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break reports the first missing view. For example, if
    // only titleBar is absent, five lookups succeed, the sixth breaks, and the message names
    // titleBar.
    missingId: {
      id = R.id.layout_button;
      LinearLayout layoutButton = (LinearLayout) rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title2;
      LinearLayout title2 = (LinearLayout) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivityRecyclebinBinding((ConstraintLayout) rootView, layoutButton, refreshLayout,
          rvRecyclerview, scrollView, title2, titleBar);
    }
    // Reached only through a break; turns the stored id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
