/*
 * Abstract binding for listitem_removal_line_item, which exposes no view fields, so callers reach
 * the view only through the root held by the base class. The inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones that take it as Object.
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
 * Binding of listitem_removal_line_item, which has no views with ids.
 */
public abstract class ListitemRemovalLineItemBinding extends ViewDataBinding {
  /**
   * The subclass passes a local field count of 0, as it observes nothing.
   */
  protected ListitemRemovalLineItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot is ignored when root is null.
   */
  @NonNull
  public static ListitemRemovalLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRemovalLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_removal_line_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemRemovalLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRemovalLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false, so the view is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_removal_line_item, null,
        false, component);
  }

  /**
   * view must be the root of listitem_removal_line_item.
   */
  public static ListitemRemovalLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemRemovalLineItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create, and the cast relies on that.
    return (ListitemRemovalLineItemBinding)bind(component, view,
        R.layout.listitem_removal_line_item);
  }
}
