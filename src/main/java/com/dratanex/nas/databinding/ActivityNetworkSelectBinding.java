/*
 * View-binding holder for activity_network_select that gives typed access to a title bar and three
 * included sub-layouts, each wrapped in its own binding class. inflate always inflates without
 * attaching. If asked, it then adds the root to the parent itself, and passes the root to bind.
 * bind looks up each required view in a fixed order and wraps the includes. It builds the holder
 * only when every lookup succeeds; otherwise it throws, naming the first missing id.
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

public final class ActivityNetworkSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Binding of the included path selector layout, not a plain view, so its children are reached
   * through this object.
   */
  @NonNull
  public final BasePathSelectBinding viewPathSelect;

  @NonNull
  public final BaseRefreshBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private ActivityNetworkSelectBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityNetworkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and attaching happens on the next line. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_network_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkSelectBinding bind(@NonNull View rootView) {
    // id always holds the view currently being looked up, so after a break it names the missing
    // one. For example, if titleBar is found but viewPathSelect is not, id stays
    // R.id.viewPathSelect and the message names it.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPathSelect;
      View viewPathSelect = rootView.findViewById(R.id.viewPathSelect);
      if (viewPathSelect == null) {
        break missingId;
      }
      // Runs only after the null check, so BasePathSelectBinding.bind is never handed null.
      BasePathSelectBinding binding_viewPathSelect = BasePathSelectBinding.bind(viewPathSelect);

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(R.id.viewRefresh);
      if (viewRefresh == null) {
        break missingId;
      }
      BaseRefreshBinding binding_viewRefresh = BaseRefreshBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(R.id.viewScrollbar);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNetworkSelectBinding((ConstraintLayout) rootView, titleBar,
          binding_viewPathSelect, binding_viewRefresh, binding_viewScrollbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
