/*
 * Connects the fragment_new_file layout to typed fields, including three included layouts for path
 * selection, refresh and a scroll bar. inflate creates the tree and hands its root to bind. bind
 * treats the root itself as clBase, searches the other children by id and binds each include as it
 * is found. Any failed search ends in a NullPointerException naming that id.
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

public final class FragmentNewFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clBase and rootView end up as the same object, since bind passes the root in both positions.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageButton uploadButton;

  @NonNull
  public final BasePathSelectSortBinding viewPathSelect;

  @NonNull
  public final BaseRefreshBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private FragmentNewFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull TitleBar titleBar,
      @NonNull ImageButton uploadButton, @NonNull BasePathSelectSortBinding viewPathSelect,
      @NonNull BaseRefreshBinding viewRefresh, @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.titleBar = titleBar;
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
  public static FragmentNewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_new_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup or null check, so clBase can never be the missing view. A root
      // that is not a ConstraintLayout fails here with ClassCastException before any search.
      ConstraintLayout clBase = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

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
      // Included layouts are bound right after their view is found, so viewPathSelect's binding
      // exists before viewRefresh is looked up.
      BasePathSelectSortBinding binding_viewPathSelect = BasePathSelectSortBinding.bind(viewPathSelect);

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      BaseRefreshBinding binding_viewRefresh = BaseRefreshBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      return new FragmentNewFileBinding((ConstraintLayout) rootView, clBase, titleBar, uploadButton,
          binding_viewPathSelect, binding_viewRefresh, binding_viewScrollbar);
    }
    // id is unassigned until titleBar's lookup, but the only route here is a break, and each break
    // follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
