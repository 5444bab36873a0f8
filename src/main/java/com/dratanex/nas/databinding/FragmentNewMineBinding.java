/*
 * Connects the fragment_new_mine layout to typed fields: a top header, three image views, a
 * SmartRefreshLayout and a StickLayout. inflate creates the tree and calls bind. bind takes the
 * root itself as clBase, then searches the remaining children by id in a fixed order and throws on
 * the first that is absent. Every field here is a view, none a nested binding.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.StickLayout;

public final class FragmentNewMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StickLayout stickLayout;

  private FragmentNewMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivScan, @NonNull ImageView ivSetting, @NonNull ImageView ivTopBg,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StickLayout stickLayout) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.clTop = clTop;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivTopBg = ivTopBg;
    this.refreshLayout = refreshLayout;
    this.stickLayout = stickLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Attaching happens below, so setting
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as clBase, so it is never searched for and only the cast can
      // fail here.
      ConstraintLayout clBase = (ConstraintLayout) rootView;

      // clTop's id constant is taken from the com.dratanex.dialog module's R class, not from this
      // app's.
      id = com.dratanex.dialog.R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The lookup result is assigned straight to a SmartRefreshLayout variable, so a view of
      // another type under this id throws ClassCastException here.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stickLayout;
      StickLayout stickLayout = rootView.findViewById(id);
      if (stickLayout == null) {
        break missingId;
      }

      return new FragmentNewMineBinding((ConstraintLayout) rootView, clBase, clTop, ivScan,
          ivSetting, ivTopBg, refreshLayout, stickLayout);
    }
    // If clTop is missing, for example, the message names it as package:id/clTop, the form
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
