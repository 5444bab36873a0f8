/*
 * Abstract binding for listitem_removal_item that exposes the root ConstraintLayout clFile, two
 * ImageViews and four TextViews as public final fields. The inflate overloads produce a new view
 * tree through ViewDataBinding.inflateInternal, and bind wraps one already inflated. In either
 * case the library builds the concrete subclass, which passes the views to the protected
 * constructor. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for one duplicate file row.
 */
public abstract class ListitemRemovalItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow the slot order the subclass casts: the root first, then ivIcon, ivSelect,
   * tvName, tvPath, tvSize and tvTime. Since four are TextViews, swapping two would compile but
   * put the wrong view in a field.
   */
  protected ListitemRemovalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFile, ImageView ivIcon, ImageView ivSelect, TextView tvName,
      TextView tvPath, TextView tvSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFile = clFile;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  /**
   * With root non-null and attachToRoot false, root only supplies layout params, and the caller
   * adds the view itself.
   */
  @NonNull
  public static ListitemRemovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRemovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_removal_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemRemovalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRemovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_removal_item, null, false,
        component);
  }

  /**
   * view must be the root of listitem_removal_item.
   */
  public static ListitemRemovalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding by layout id; a null component is accepted.
   */
  @Deprecated
  public static ListitemRemovalItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemRemovalItemBinding)bind(component, view, R.layout.listitem_removal_item);
  }
}
