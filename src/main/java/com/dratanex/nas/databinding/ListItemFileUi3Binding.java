/*
 * Gives typed access to the views of list_item_file_ui3 and creates the binding through inflate or
 * bind. Besides the root ConstraintLayout, the fields are a select ImageButton, two ImageViews and
 * four TextViews. They are assigned once in the protected constructor from views the subclass
 * finds. Each static overload ends in a ViewDataBinding call with R.layout.list_item_file_ui3,
 * using DataBindingUtil's default component when none is passed.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for one row of the file lists. The root, clFile, is the row that takes clicks.
 */
public abstract class ListItemFileUi3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageButton ibSelect;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Argument order matches the subclass's slots: clFile 0, ibSelect 1, ivCollect 2, ivIcon 3,
   * tvAlias 4, tvName 5, tvSize 6, tvTime 7; changing it means changing both classes.
   */
  protected ListItemFileUi3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFile, ImageButton ibSelect, ImageView ivCollect, ImageView ivIcon,
      TextView tvAlias, TextView tvName, TextView tvSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFile = clFile;
    this.ibSelect = ibSelect;
    this.ivCollect = ivCollect;
    this.ivIcon = ivIcon;
    this.tvAlias = tvAlias;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ListItemFileUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFileUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; only with attachToRoot true is the row added to root, otherwise root just
    // shapes its layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_file_ui3, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListItemFileUi3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFileUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so a list adapter can add it later.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_file_ui3, null, false,
        component);
  }

  /**
   * view must be the root of list_item_file_ui3.
   */
  public static ListItemFileUi3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFileUi3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from list_item_file_ui3.
    return (ListItemFileUi3Binding)bind(component, view, R.layout.list_item_file_ui3);
  }
}
