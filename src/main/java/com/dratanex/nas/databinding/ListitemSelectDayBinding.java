/*
 * Exposes the four views of listitem_select_day, three image views inside the clItem root, as
 * final public fields. Inflating creates a fresh cell, while binding wraps a view already inflated
 * from the layout. Overloads without a component argument use DataBindingUtil's default component
 * and forward to deprecated twins, which pass the layout id to ViewDataBinding so its runtime can
 * build the binding.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for one photo or video cell of the day grids. The root, clItem, is laid out by a
 * GridLayoutManager.
 */
public abstract class ListitemSelectDayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVideo;

  /**
   * The three image arguments share a type, so only their order ties each one to ivItem, ivSelect
   * or ivVideo.
   */
  protected ListitemSelectDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, ImageView ivItem, ImageView ivSelect, ImageView ivVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivItem = ivItem;
    this.ivSelect = ivSelect;
    this.ivVideo = ivVideo;
  }

  @NonNull
  public static ListitemSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when the caller adds the cell itself; root then only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_select_day, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemSelectDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the cell's root layout_ attributes are dropped, having no parent to
    // build parameters from.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_select_day, null, false,
        component);
  }

  /**
   * view must be the root of listitem_select_day.
   */
  public static ListitemSelectDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemSelectDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's plain ViewDataBinding result to this type.
    return (ListitemSelectDayBinding)bind(component, view, R.layout.listitem_select_day);
  }
}
