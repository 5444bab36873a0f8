/*
 * Holds typed references to the views of the activity_share_content2 layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload creates the layout and hands
 * its root to bind, which finds each required child by id, stops at the first one that is absent,
 * and otherwise builds the instance through the private constructor. The root must be a
 * ConstraintLayout. It is stored both as the private root returned by getRoot and as the public
 * clBase field, so both refer to one object.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public final class ActivityShareContent2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView searchFile;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final LinearLayout title2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageButton uploadButton;

  /**
   * Private, so every instance comes from bind, which has already checked that no view argument is
   * null.
   */
  private ActivityShareContent2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull EditText editText, @NonNull Group group,
      @NonNull LinearLayout layoutButton, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecyclerview, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView searchFile, @NonNull LinearLayout searchLayout,
      @NonNull ImageView sortButton, @NonNull LinearLayout sortLayout,
      @NonNull LinearLayout title2, @NonNull TitleBar titleBar, @NonNull ImageButton uploadButton) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.editText = editText;
    this.group = group;
    this.layoutButton = layoutButton;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerview = rvRecyclerview;
    this.scrollView = scrollView;
    this.searchFile = searchFile;
    this.searchLayout = searchLayout;
    this.sortButton = sortButton;
    this.sortLayout = sortLayout;
    this.title2 = title2;
    this.titleBar = titleBar;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent, so the root gets no layout parameters from a
   * container and stays unattached.
   */
  @NonNull
  public static ActivityShareContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // layout parameters and the returned view is the layout root; the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_share_content2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareContent2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      ConstraintLayout clBase = (ConstraintLayout) rootView;

      // id is set before every lookup so that, after a break, it still holds the id of the view
      // whose lookup returned null.
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = rootView.findViewById(R.id.layout_button);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = rootView.findViewById(R.id.rv_recyclerview);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchFile;
      TextView searchFile = rootView.findViewById(R.id.searchFile);
      if (searchFile == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(R.id.searchLayout);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageView sortButton = rootView.findViewById(R.id.sort_button);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      LinearLayout sortLayout = rootView.findViewById(R.id.sortLayout);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.title2;
      LinearLayout title2 = rootView.findViewById(R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      ImageButton uploadButton = rootView.findViewById(R.id.uploadButton);
      if (uploadButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root is passed twice, once as rootView
      // and once as clBase.
      return new ActivityShareContent2Binding((ConstraintLayout) rootView, clBase, editText, group,
          layoutButton, refreshLayout, rvRecyclerview, scrollView, searchFile, searchLayout,
          sortButton, sortLayout, title2, titleBar, uploadButton);
    }
    // getResourceName turns the integer id into its full resource name, so the message is
    // readable. For example, if sort_button is absent, the block breaks at the ninth check and the
    // message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // The checks stop at the first absent view, so only one missing id is reported even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
