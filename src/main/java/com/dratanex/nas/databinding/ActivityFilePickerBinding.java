/*
 * Binds the activity_file_picker layout, exposing a back label, a title label, a button row, a
 * refresh container holding a list, a horizontal scroller, a title bar and an included scroll bar.
 * Six of its ids (layout_button, refresh_layout, rv_recyclerview, scrollView, titleBar,
 * viewScrollbar) are the same ones ActivityFileBinding binds. inflate creates the layout and
 * defers to bind; bind checks eight views in order, throws on the first one absent, and then
 * builds the instance.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

@SuppressWarnings("unchecked")
public final class ActivityFilePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not a button type; any click handling is attached by the caller.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleName;

  /**
   * Wraps the included scroll bar layout in its own binding, so callers reach its views through
   * this object.
   */
  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  private ActivityFilePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout layoutButton, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecyclerview, @NonNull HorizontalScrollView scrollView,
      @NonNull TitleBar titleBar, @NonNull TextView titleName,
      @NonNull BaseScrollBarBinding viewScrollbar) {
    this.rootView = rootView;
    this.back = back;
    this.layoutButton = layoutButton;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerview = rvRecyclerview;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.viewScrollbar = viewScrollbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached with its layout_* attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only for layout params; attaching is done after inflation so
    // bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_file_picker, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and a null result breaks here to the throw with id holding that
    // view's id. If titleName were missing, the first six lookups pass and the message names
    // id/titleName.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.viewScrollbar;
      // Found as a plain View and turned into a nested binding below; its own inner views are
      // checked by BaseScrollBarBinding.bind, not here.
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      // The root is cast to ConstraintLayout only at this point, after all lookups, so a root of
      // another type fails with ClassCastException.
      return new ActivityFilePickerBinding((ConstraintLayout) rootView, back, layoutButton,
          refreshLayout, rvRecyclerview, scrollView, titleBar, titleName, binding_viewScrollbar);
    }
    // Gives the failed id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
