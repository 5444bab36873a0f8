/*
 * View-binding holder for my_share_fragment, whose ConstraintLayout root holds a FileActionLayout,
 * a text view and three included layouts. bind finds each child by id in a fixed order. For each
 * of the three includes, it wraps the found view by calling that binding's own bind. Those nested
 * calls may fail on their own children before this method reaches the later ids. inflate creates
 * the view unattached, optionally adds it to the parent, and delegates to bind.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;

public final class MyShareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FileActionLayout fileActionLayout;

  @NonNull
  public final TextView tvSpace;

  /**
   * Held as the nested binding for the view with id viewPathSelect, not as a raw View, so callers
   * reach that view's children through this object.
   */
  @NonNull
  public final BasePathSelectSortBinding viewPathSelect;

  @NonNull
  public final BaseRefreshItemBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private MyShareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FileActionLayout fileActionLayout, @NonNull TextView tvSpace,
      @NonNull BasePathSelectSortBinding viewPathSelect,
      @NonNull BaseRefreshItemBinding viewRefresh, @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.fileActionLayout = fileActionLayout;
    this.tvSpace = tvSpace;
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
  public static MyShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, the view is added below, and
    // a null parent would make addView throw.
    View root = inflater.inflate(R.layout.my_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyShareFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fileActionLayout;
      // The view under this id must be a FileActionLayout, or the implicit cast on this assignment
      // fails.
      FileActionLayout fileActionLayout = rootView.findViewById(id);
      if (fileActionLayout == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.viewPathSelect;
      View viewPathSelect = rootView.findViewById(id);
      if (viewPathSelect == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any failure inside the included layout surfaces from
      // there, before viewRefresh is looked up.
      BasePathSelectSortBinding binding_viewPathSelect = BasePathSelectSortBinding.bind(viewPathSelect);

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      // Same pattern as viewPathSelect: the raw view is null-checked first, then wrapped in its
      // own binding.
      BaseRefreshItemBinding binding_viewRefresh = BaseRefreshItemBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      // The last lookup; if viewScrollbar is missing, the message names it only when every earlier
      // lookup and nested bind has succeeded.
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      // Receives the three wrapper bindings rather than the raw included views, and casts the
      // root, which must be a ConstraintLayout.
      return new MyShareFragmentBinding((ConstraintLayout) rootView, fileActionLayout, tvSpace,
          binding_viewPathSelect, binding_viewRefresh, binding_viewScrollbar);
    }
    // Maps the id of the failed lookup in this method to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
