/*
 * Abstract binding for listitem_removal_empty_item that exposes no views. Callers use it only to
 * inflate the layout or wrap an inflated one, and they reach the root through the base class, for
 * example with getRoot(). The inflate overloads go through ViewDataBinding.inflateInternal, bind
 * attaches to an existing view, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Binding of listitem_removal_empty_item, which has no views with ids.
 */
public abstract class ListitemRemovalEmptyItemBinding extends ViewDataBinding {
  /**
   * Takes no view arguments: the subclass only passes the component, the root and a local field
   * count of 0.
   */
  protected ListitemRemovalEmptyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListitemRemovalEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as Object; the library rejects a non-null value
   * that is not a DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListitemRemovalEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_removal_empty_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemRemovalEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRemovalEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_removal_empty_item, null,
        false, component);
  }

  /**
   * view must be the root of listitem_removal_empty_item.
   */
  public static ListitemRemovalEmptyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemRemovalEmptyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemRemovalEmptyItemBinding)bind(component, view,
        R.layout.listitem_removal_empty_item);
  }
}
