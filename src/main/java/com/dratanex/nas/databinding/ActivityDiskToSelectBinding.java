/*
 * Gives typed access to the activity_disk_to_select layout: a TitleBar plus three included
 * layouts, each wrapped in its own binding for path select, refresh and scrollbar. bind resolves
 * them in field order and wraps each include as soon as its root is found. The holder is built
 * only when all four are present. inflate is a thin front that inflates the layout and delegates
 * to bind.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityDiskToSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BasePathSelectBinding viewPathSelect;

  @NonNull
  public final BaseRefreshBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private ActivityDiskToSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar titleBar, @NonNull BasePathSelectBinding viewPathSelect,
      @NonNull BaseRefreshBinding viewRefresh, @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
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
  public static ActivityDiskToSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiskToSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false keeps the root detached but gives it parent's
    // layout params. Attaching is left to the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_disk_to_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiskToSelectBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as the single exit for failures: each null lookup breaks here with id
    // left on the failing view. For example, if viewRefresh is absent, titleBar and viewPathSelect
    // are already bound and the error names viewRefresh.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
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
      BaseRefreshBinding binding_viewRefresh = BaseRefreshBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      // This cast relies on activity_disk_to_select having a ConstraintLayout root; any other root
      // type throws ClassCastException.
      return new ActivityDiskToSelectBinding((ConstraintLayout) rootView, titleBar,
          binding_viewPathSelect, binding_viewRefresh, binding_viewScrollbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
