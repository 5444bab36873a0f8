/*
 * Declares the data-binding holder for the base content layout, exposing a title bar and a view
 * stub proxy through which page-specific content can be inflated later. Each inflate or bind
 * overload without a component argument supplies DataBindingUtil's default component and delegates
 * to the deprecated variant. That variant hands the layout resource to ViewDataBinding to build
 * the concrete subclass. The constructor is protected, so instances come from those factory paths
 * or from subclasses.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public abstract class ActivityViewbindingContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy layoutBaseContent;
  @NonNull
  public final TitleBar titleBar;
  protected ActivityViewbindingContentBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy layoutBaseContent, TitleBar titleBar) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBaseContent = layoutBaseContent;
    this.titleBar = titleBar;
  }
  @NonNull
  public static ActivityViewbindingContentBaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityViewbindingContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object for it, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityViewbindingContentBaseBinding>inflateInternal(inflater, R.layout.activity_viewbinding_content_base, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityViewbindingContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityViewbindingContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityViewbindingContentBaseBinding>inflateInternal(inflater, R.layout.activity_viewbinding_content_base, null, false, component);
  }
  public static ActivityViewbindingContentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityViewbindingContentBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding built for this layout being a subtype of this class.
    return (ActivityViewbindingContentBaseBinding)bind(component, view, R.layout.activity_viewbinding_content_base);
  }
}
