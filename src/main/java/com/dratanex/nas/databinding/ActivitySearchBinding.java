/*
 * Holds typed references to the views of the activity_search layout, looked up by id once so
 * callers use fields instead of repeated searches. The inflate overloads build the layout without
 * letting the inflater attach it, optionally add it to the parent themselves, and then pass the
 * root to bind. bind resolves each required view in a fixed order and wraps the four included
 * sub-layouts in their own binding classes. It builds the instance only when every lookup
 * succeeds, and otherwise throws an exception naming the first missing id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FileActionLayout fileActionLayout;

  /**
   * A binding for an included layout rather than a View, so that layout's children are reached
   * through it.
   */
  @NonNull
  public final LayoutSearchBinding searchLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TwoActionLayoutBinding twoActionLayout;

  @NonNull
  public final ImageButton uploadButton;

  @NonNull
  public final BasePathSelectBinding viewPathSelect;

  @NonNull
  public final BaseRefreshFileBinding viewRefresh;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FileActionLayout fileActionLayout, @NonNull LayoutSearchBinding searchLayout,
      @NonNull TitleBar titleBar, @NonNull TwoActionLayoutBinding twoActionLayout,
      @NonNull ImageButton uploadButton, @NonNull BasePathSelectBinding viewPathSelect,
      @NonNull BaseRefreshFileBinding viewRefresh) {
    this.rootView = rootView;
    this.fileActionLayout = fileActionLayout;
    this.searchLayout = searchLayout;
    this.titleBar = titleBar;
    this.twoActionLayout = twoActionLayout;
    this.uploadButton = uploadButton;
    this.viewPathSelect = viewPathSelect;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach it would return the parent
    // instead of the inflated root. If attachToParent is true, parent must be non-null because it
    // is used directly.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw. At that point id still holds the id that was not found.
    missingId: {
      id = R.id.fileActionLayout;
      FileActionLayout fileActionLayout = rootView.findViewById(id);
      if (fileActionLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }
      // The included root is handed to its own binding class, which resolves that layout's
      // children.
      LayoutSearchBinding binding_searchLayout = LayoutSearchBinding.bind(searchLayout);

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twoActionLayout;
      View twoActionLayout = rootView.findViewById(id);
      if (twoActionLayout == null) {
        break missingId;
      }
      TwoActionLayoutBinding binding_twoActionLayout = TwoActionLayoutBinding.bind(twoActionLayout);

      id = R.id.uploadButton;
      ImageButton uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.viewPathSelect;
      View viewPathSelect = rootView.findViewById(id);
      if (viewPathSelect == null) {
        break missingId;
      }
      BasePathSelectBinding binding_viewPathSelect = BasePathSelectBinding.bind(viewPathSelect);

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      BaseRefreshFileBinding binding_viewRefresh = BaseRefreshFileBinding.bind(viewRefresh);

      // The cast requires the root of activity_search to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, fileActionLayout,
          binding_searchLayout, titleBar, binding_twoActionLayout, uploadButton,
          binding_viewPathSelect, binding_viewRefresh);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
