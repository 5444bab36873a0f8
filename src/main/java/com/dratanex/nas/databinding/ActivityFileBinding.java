/*
 * Holds typed references to the views of the activity_file layout, so callers reach each view
 * through a field instead of repeated lookups. An instance comes from inflate, which builds the
 * layout and then binds it, or from bind on a root view that already exists; the private
 * constructor is reached only from bind. bind looks up eleven required views in a fixed order and
 * throws on the first one absent. getRoot returns the root ConstraintLayout.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

@SuppressWarnings("unchecked")
public final class ActivityFileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in clBase.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind casts the root itself into this field, so clBase and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final LinearLayout title2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageButton uploadButton;

  /**
   * An included layout, held as its own binding rather than a raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private ActivityFileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBase,
      @NonNull Group group, @NonNull LinearLayout layoutButton,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecyclerview,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageView sortButton,
      @NonNull LinearLayout sortLayout, @NonNull LinearLayout title2, @NonNull TitleBar titleBar,
      @NonNull ImageButton uploadButton, @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.group = group;
    this.layoutButton = layoutButton;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerview = rvRecyclerview;
    this.scrollView = scrollView;
    this.sortButton = sortButton;
    this.sortLayout = sortLayout;
    this.title2 = title2;
    this.titleBar = titleBar;
    this.uploadButton = uploadButton;
    this.viewScrollbar = viewScrollbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_* attributes against,
    // and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params, and attaching
    // is done separately so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.activity_file, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    ConstraintLayout clBase = (ConstraintLayout) rootView;

    // Declared outside the labeled block so the id of the failed lookup is still readable after a
    // break.
    int id;
    // Any break skips the return and lands on the throw. For example, if group is found but
    // layout_button is not, id holds R.id.layout_button when the block exits and the later views
    // are never looked up.
    missingId: {
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = rootView.findViewById(id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageView sortButton = rootView.findViewById(id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      LinearLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.title2;
      LinearLayout title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.upload_button;
      ImageButton uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.viewScrollbar;
      // Looked up as a plain View because only BaseScrollBarBinding.bind needs to know the
      // included layout's structure.
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      // rootView was already cast for clBase before any lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-view error.
      return new ActivityFileBinding((ConstraintLayout) rootView, clBase, group, layoutButton,
          refreshLayout, rvRecyclerview, scrollView, sortButton, sortLayout, title2, titleBar,
          uploadButton, binding_viewScrollbar);
    }
    // getResourceName yields the full name in package:type/entry form, such as
    // package:id/layout_button, which is easier to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
