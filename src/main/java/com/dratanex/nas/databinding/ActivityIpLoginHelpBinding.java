/*
 * Exposes the activity_ip_login_help layout's RecyclerView and TitleBar as typed final fields, and
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. Each overload without a component fills in DataBindingUtil's default component and
 * forwards to its deprecated twin. Those twins call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_ip_login_help. A concrete subclass maps the views and passes them to the
 * protected constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public abstract class ActivityIpLoginHelpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * ActivityIpLoginHelpBindingImpl passes 0.
   */
  protected ActivityIpLoginHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityIpLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; root may be null, and then the
    // layout is returned without a parent.
    return ViewDataBinding.<ActivityIpLoginHelpBinding>inflateInternal(inflater, R.layout.activity_ip_login_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIpLoginHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIpLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view gets no parent layout params and comes back detached.
    return ViewDataBinding.<ActivityIpLoginHelpBinding>inflateInternal(inflater, R.layout.activity_ip_login_help, null, false, component);
  }

  public static ActivityIpLoginHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpLoginHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from activity_ip_login_help, whose layout id is
    // what the lookup is keyed on.
    return (ActivityIpLoginHelpBinding)bind(component, view, R.layout.activity_ip_login_help);
  }
}
