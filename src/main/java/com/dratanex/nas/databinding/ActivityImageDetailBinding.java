/*
 * Wraps the activity_image_detail layout in a view binding with eleven public view references, one
 * of which is the root itself. inflate always inflates without attaching, adds the root to the
 * parent if asked, and then calls bind. bind casts the root and looks each required child up by id
 * in a fixed order. The first missing child ends the lookups with a NullPointerException naming
 * that id, so a binding that is returned never holds null fields.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dratanex.nas.R;

public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root view instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout fmCenterProgressContainer;

  @NonNull
  public final FrameLayout fmOriginContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvShowOrigin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout fmCenterProgressContainer, @NonNull FrameLayout fmOriginContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivCollection, @NonNull ImageView ivDelete,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvShowOrigin,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.clTop = clTop;
    this.fmCenterProgressContainer = fmCenterProgressContainer;
    this.fmOriginContainer = fmOriginContainer;
    this.ivClose = ivClose;
    this.ivCollection = ivCollection;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.tvShowOrigin = tvShowOrigin;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view
    // equal to the layout's own top view, so bind always receives it; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a failed lookup it still names the view
    // that was missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the error path
    // below.
    missingId: {
      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout; no
      // id lookup is done for it.
      ConstraintLayout clBase = (ConstraintLayout) rootView;

      // This id is taken from the com.dratanex.dialog R class, not from this package's R.
      id = com.dratanex.dialog.R.id.clTop;
      ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fmCenterProgressContainer;
      // findViewById checks the root and all its descendants, so nesting depth does not matter; a
      // view with this id but another class fails the cast rather than returning null.
      FrameLayout fmCenterProgressContainer = (FrameLayout) rootView.findViewById(id);
      if (fmCenterProgressContainer == null) {
        break missingId;
      }

      id = R.id.fmOriginContainer;
      FrameLayout fmOriginContainer = (FrameLayout) rootView.findViewById(id);
      if (fmOriginContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = (ImageView) rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvShowOrigin;
      TextView tvShowOrigin = (TextView) rootView.findViewById(id);
      if (tvShowOrigin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice, once as rootView
      // and once as clBase.
      return new ActivityImageDetailBinding((ConstraintLayout) rootView, clBase, clTop,
          fmCenterProgressContainer, fmOriginContainer, ivClose, ivCollection, ivDelete,
          recyclerView, tvShowOrigin, tvTitle, viewPager);
    }
    // The message uses the full resource name, in the form package:type/entry, for example
    // "com.dratanex.nas:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // If, for example, ivDelete is absent, the lookups after it never run and the exception names
    // ivDelete's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
