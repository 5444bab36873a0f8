/*
 * Binds the picture screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_picture, bind finds each required child by id, and the private constructor
 * stores what bind found in public final fields. If any child is missing, binding stops with a
 * NullPointerException that names its id, so a returned object has every field set. The nested
 * scroll bar is held as its own BaseScrollBarBinding rather than as a raw view.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.DragSelectRecyclerView;
import com.dratanex.nas.widget.FileActionLayout;

public final class ActivityPictureBinding implements ViewBinding {
  /**
   * Same object as clBase, because bind casts the one root view for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root layout itself, not a child found by id, so it is never missing in bind.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final FileActionLayout fileActionLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DragSelectRecyclerView rvRecyclerview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageButton uploadButton;

  /**
   * Binding of the included scroll bar layout; reach its inner views through this object, not
   * through findViewById on the root.
   */
  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull FileActionLayout fileActionLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull DragSelectRecyclerView rvRecyclerview,
      @NonNull TitleBar titleBar, @NonNull ImageButton uploadButton,
      @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.fileActionLayout = fileActionLayout;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerview = rvRecyclerview;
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
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params, then attaches by
    // hand below; when attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    ConstraintLayout clBase = (ConstraintLayout) rootView;
    int id;
    // Each step stores its id before searching, so a break leaves the id of the first missing view
    // for the message. For example, if file_action_layout exists but refreshLayout does not, the
    // message names refreshLayout and the later views are never searched.
    missingId: {
      id = R.id.file_action_layout;
      FileActionLayout fileActionLayout = (FileActionLayout) rootView.findViewById(id);
      if (fileActionLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      DragSelectRecyclerView rvRecyclerview = (DragSelectRecyclerView) rootView.findViewById(id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.upload_button;
      ImageButton uploadButton = (ImageButton) rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.viewScrollbar;
      // Looked up as a plain View because its children are resolved by BaseScrollBarBinding.bind,
      // not here.
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      return new ActivityPictureBinding((ConstraintLayout) rootView, clBase, fileActionLayout,
          refreshLayout, rvRecyclerview, titleBar, uploadButton, binding_viewScrollbar);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
