/*
 * Wraps the image_select_titlebar view tree: a back icon, a delete icon, a select-all button, a
 * selectIt button and a description text under a RelativeLayout root. Callers get an instance in
 * one of two ways: inflate creates the tree and then calls bind, or bind is called directly on a
 * tree that already exists. bind checks the children in declaration order and throws on the first
 * one missing, so dropping or renaming one of these IDs in the XML fails when bind runs rather
 * than on later use.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ImageSelectTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * The view with ID btn_del must be an AppCompatImageView or a subclass; otherwise the generic
   * findViewById result fails with a ClassCastException when it is assigned.
   */
  @NonNull
  public final AppCompatImageView btnDel;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final Button selectIt;

  @NonNull
  public final TextView tvDes;

  private ImageSelectTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatImageView btnDel, @NonNull Button btnSelectAll, @NonNull Button selectIt,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDel = btnDel;
    this.btnSelectAll = btnSelectAll;
    this.selectIt = selectIt;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: nothing is attached, and the root's layout
    // params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as this layout's root, which bind needs
    // for its lookups and its cast.
    View root = inflater.inflate(R.layout.image_select_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectTitlebarBinding bind(@NonNull View rootView) {
    // Leaves the labelled block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_del;
      AppCompatImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      Button btnSelectAll = rootView.findViewById(id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.selectIt;
      Button selectIt = rootView.findViewById(id);
      if (selectIt == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // All five children were found; the cast requires the layout's root to be a RelativeLayout.
      return new ImageSelectTitlebarBinding((RelativeLayout) rootView, btnBack, btnDel, btnSelectAll,
          selectIt, tvDes);
    }
    // For example, if btn_select_all were absent, id would equal R.id.btn_select_all here, and its
    // resource name would end the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
