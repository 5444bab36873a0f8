/*
 * Gathers the views of R.layout.activity_disk_album: three ConstraintLayouts for the bottom bar
 * and its copy and move areas, plus four included sub-layouts, each wrapped in its own binding
 * class. bind searches for each id in turn and binds an included layout as soon as its root view
 * is found. It stops at the first missing id with a NullPointerException naming it. inflate always
 * goes through bind, so both entry points check the same views.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

/**
 * 磁盘专辑界面
 */
public final class ActivityDiskAlbumBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clMove;

  /**
   * Wraps the included path-select layout, whose own views are reached through this binding rather
   * than through fields here.
   */
  @NonNull
  public final BasePathSelectSortBinding viewPathSelect;

  @NonNull
  public final BaseRefreshDragSuspensionBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  @NonNull
  public final BaseTopNewTextBinding viewTop;

  private ActivityDiskAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCopy,
      @NonNull ConstraintLayout clMove, @NonNull BasePathSelectSortBinding viewPathSelect,
      @NonNull BaseRefreshDragSuspensionBinding viewRefresh,
      @NonNull BaseScrollBarBinding viewScrollbar, @NonNull BaseTopNewTextBinding viewTop) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clCopy = clCopy;
    this.clMove = clMove;
    this.viewPathSelect = viewPathSelect;
    this.viewRefresh = viewRefresh;
    this.viewScrollbar = viewScrollbar;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiskAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiskAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent manually, so a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_disk_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiskAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The R.id names follow the ids declared in the layout, some in camel case and some with
      // underscores, so renaming an id there means changing the matching name here.
      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clCopy;
      ConstraintLayout clCopy = rootView.findViewById(id);
      if (clCopy == null) {
        break missingId;
      }

      id = R.id.clMove;
      ConstraintLayout clMove = rootView.findViewById(id);
      if (clMove == null) {
        break missingId;
      }

      id = R.id.view_path_select;
      View viewPathSelect = rootView.findViewById(id);
      if (viewPathSelect == null) {
        break missingId;
      }
      // The nested bind runs immediately. It can throw on its own for a view missing inside the
      // included layout, before the later ids here are checked.
      BasePathSelectSortBinding binding_viewPathSelect = BasePathSelectSortBinding.bind(viewPathSelect);

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      BaseRefreshDragSuspensionBinding binding_viewRefresh = BaseRefreshDragSuspensionBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      BaseTopNewTextBinding binding_viewTop = BaseTopNewTextBinding.bind(viewTop);

      // Included layouts are passed as their bindings, not as the View objects found above.
      return new ActivityDiskAlbumBinding((ConstraintLayout) rootView, clBottom, clCopy, clMove,
          binding_viewPathSelect, binding_viewRefresh, binding_viewScrollbar, binding_viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
