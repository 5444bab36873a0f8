/*
 * Binds the activity_tag_setting layout, whose root is a LinearLayout. The children it looks up
 * are a NestedScrollView, an inner LinearLayout, two TagFlowLayout containers, a title bar and a
 * text label. inflate creates the tree detached, optionally attaches it, and passes it to bind.
 * bind resolves all six by id or throws, naming the first absent one. Callers use the public
 * fields, and getRoot returns the root.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.TagFlowLayout;

public final class ActivityTagSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, separate from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * showAllTag and tagContainer share the TagFlowLayout type, so swapping their ids in the layout
   * would still compile and bind without error.
   */
  @NonNull
  public final TagFlowLayout showAllTag;

  @NonNull
  public final TagFlowLayout tagContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllText;

  /**
   * Private constructor. bind is its sole caller and passes only non-null views.
   */
  private ActivityTagSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull NestedScrollView scrollView,
      @NonNull TagFlowLayout showAllTag, @NonNull TagFlowLayout tagContainer,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.showAllTag = showAllTag;
    this.tagContainer = tagContainer;
    this.titleBar = titleBar;
    this.tvAllText = tvAllText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so bind sees the same root whether it is attached or not.
    // Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tag_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Views are checked in the order below; the first null ends the block and its id is
      // reported.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_all_tag;
      TagFlowLayout showAllTag = rootView.findViewById(id);
      if (showAllTag == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TagFlowLayout tagContainer = rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_text;
      TextView tvAllText = rootView.findViewById(id);
      if (tvAllText == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityTagSettingBinding((LinearLayout) rootView, linearLayout, scrollView,
          showAllTag, tagContainer, titleBar, tvAllText);
    }
    // Runs only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
