/*
 * Factory methods that inflate or attach the binding for this footer row layout, which has no id'd
 * views and so no fields beyond ViewDataBinding's own. Each overload lacking a component argument
 * supplies DataBindingUtil's default and delegates to a deprecated overload; those pass the layout
 * resource id to ViewDataBinding's inflateInternal or to its static bind.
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
 * Binding of listitem_baidu_footer, which has no views with ids.
 */
public abstract class ListitemBaiduFooterBinding extends ViewDataBinding {
  /**
   * Forwards the observed-field count; the Impl passes 0.
   */
  protected ListitemBaiduFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListitemBaiduFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemBaiduFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new view is added to root; the binding
    // returned covers the inflated layout either way.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_baidu_footer, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemBaiduFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemBaiduFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller adds getRoot to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_baidu_footer, null, false,
        component);
  }

  /**
   * view must be the root of listitem_baidu_footer.
   */
  public static ListitemBaiduFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemBaiduFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemBaiduFooterBinding)bind(component, view, R.layout.listitem_baidu_footer);
  }
}
