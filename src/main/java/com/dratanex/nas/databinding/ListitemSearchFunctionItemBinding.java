/*
 * Exposes the four views of listitem_search_function_item, a ConstraintLayout root holding
 * ivFunction, ivNew and tvFunction, as final public fields. Callers inflate the layout or bind an
 * existing view. Overloads without a component argument read DataBindingUtil's default component
 * and forward to deprecated twins, which hand the layout id to ViewDataBinding. Its runtime builds
 * the binding and passes the views into the constructor.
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
 * Typed fields for one feature search result; ivNew marks a feature as new.
 */
public abstract class ListitemSearchFunctionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvFunction;

  /**
   * ivFunction and ivNew are both ImageViews, so their argument order must match the slot order of
   * the view mapping or they bind swapped.
   */
  protected ListitemSearchFunctionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, ImageView ivFunction, ImageView ivNew,
      TextView tvFunction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivFunction = ivFunction;
    this.ivNew = ivNew;
    this.tvFunction = tvFunction;
  }

  @NonNull
  public static ListitemSearchFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets the caller add the row itself while root still supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSearchFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_search_function_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemSearchFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSearchFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are dropped, as there is no container to build
    // layout parameters from.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_search_function_item, null,
        false, component);
  }

  /**
   * view must be the root of listitem_search_function_item.
   */
  public static ListitemSearchFunctionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemSearchFunctionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast turns the runtime's plain ViewDataBinding into this type.
    return (ListitemSearchFunctionItemBinding)bind(component, view,
        R.layout.listitem_search_function_item);
  }
}
