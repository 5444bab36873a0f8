/*
 * View-binding holder for activity_new_file, which exposes a file action bar, a recycle-bin
 * warning text, a title bar, an upload button and four included layouts wrapped in their own
 * binding classes. inflate always inflates detached, then attaches to the parent itself if asked,
 * and hands the root to bind. bind treats the root as clBase, then looks up the remaining views in
 * a fixed order. It builds the holder only when all are present and otherwise throws, naming the
 * first missing id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;

public final class ActivityNewFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to it.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final FileActionLayout fileActionLayout;

  @NonNull
  public final TextView recyclerbinWarning;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TwoActionLayoutBinding twoActionLayout;

  @NonNull
  public final ImageButton uploadButton;

  /**
   * Uses the sort variant of the path selector binding, so its children differ from
   * BasePathSelectBinding's.
   */
  @NonNull
  public final BasePathSelectSortBinding viewPathSelect;

  @NonNull
  public final BaseRefreshFileBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private ActivityNewFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull FileActionLayout fileActionLayout,
      @NonNull TextView recyclerbinWarning, @NonNull TitleBar titleBar,
      @NonNull TwoActionLayoutBinding twoActionLayout, @NonNull ImageButton uploadButton,
      @NonNull BasePathSelectSortBinding viewPathSelect,
      @NonNull BaseRefreshFileBinding viewRefresh, @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.fileActionLayout = fileActionLayout;
    this.recyclerbinWarning = recyclerbinWarning;
    this.titleBar = titleBar;
    this.twoActionLayout = twoActionLayout;
    this.uploadButton = uploadButton;
    this.viewPathSelect = viewPathSelect;
    this.viewRefresh = viewRefresh;
    this.viewScrollbar = viewScrollbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout params; the next
    // lines attach it. attachToParent true with a null parent throws NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.activity_new_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clBase is the root itself, cast before any lookup, so it needs no null check. A root that
      // is not a ConstraintLayout throws ClassCastException here instead of the missing-view
      // error.
      ConstraintLayout clBase = (ConstraintLayout) rootView;

      // Lookups run in this order and the first missing one decides the error. For example, if
      // uploadButton and viewScrollbar are both missing, id is R.id.uploadButton when the loop
      // breaks, and the message names it.
      id = R.id.fileActionLayout;
      FileActionLayout fileActionLayout = rootView.findViewById(R.id.fileActionLayout);
      if (fileActionLayout == null) {
        break missingId;
      }

      id = R.id.recyclerbinWarning;
      TextView recyclerbinWarning = rootView.findViewById(R.id.recyclerbinWarning);
      if (recyclerbinWarning == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twoActionLayout;
      View twoActionLayout = rootView.findViewById(R.id.twoActionLayout);
      if (twoActionLayout == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped only after the null check, so
      // TwoActionLayoutBinding.bind is never handed null.
      TwoActionLayoutBinding binding_twoActionLayout = TwoActionLayoutBinding.bind(twoActionLayout);

      id = R.id.uploadButton;
      ImageButton uploadButton = rootView.findViewById(R.id.uploadButton);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.viewPathSelect;
      View viewPathSelect = rootView.findViewById(R.id.viewPathSelect);
      if (viewPathSelect == null) {
        break missingId;
      }
      BasePathSelectSortBinding binding_viewPathSelect = BasePathSelectSortBinding.bind(viewPathSelect);

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(R.id.viewRefresh);
      if (viewRefresh == null) {
        break missingId;
      }
      // The refresh include here is wrapped as BaseRefreshFileBinding, not BaseRefreshBinding, so
      // callers get the file variant's children.
      BaseRefreshFileBinding binding_viewRefresh = BaseRefreshFileBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(R.id.viewScrollbar);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      // rootView is passed twice, once as the root and once as clBase, so both fields point to the
      // same layout.
      return new ActivityNewFileBinding((ConstraintLayout) rootView, clBase, fileActionLayout,
          recyclerbinWarning, titleBar, binding_twoActionLayout, uploadButton, binding_viewPathSelect,
          binding_viewRefresh, binding_viewScrollbar);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
