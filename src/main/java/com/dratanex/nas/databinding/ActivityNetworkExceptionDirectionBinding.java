/*
 * Holds data-binding handles for the activity_network_exception_direction layout: a text view and
 * a title bar. The static inflate overloads all call ViewDataBinding.inflateInternal with that
 * layout id, and the bind overloads call ViewDataBinding.bind with it. The shorter overloads fill
 * in DataBindingUtil.getDefaultComponent() as the component. A subclass such as
 * ActivityNetworkExceptionDirectionBindingImpl looks up the views, passes them to the protected
 * constructor and handles rebinding.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public abstract class ActivityNetworkExceptionDirectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView textContent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The subclass finds both views and passes them in here. _localFieldCount is forwarded
   * unchanged; the shown subclass passes 0 because it observes no fields.
   */
  protected ActivityNetworkExceptionDirectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textContent, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContent = textContent;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityNetworkExceptionDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkExceptionDirectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so every binding returned by these overloads describes
    // activity_network_exception_direction, whatever root or component is given.
    return ViewDataBinding.<ActivityNetworkExceptionDirectionBinding>inflateInternal(inflater, R.layout.activity_network_exception_direction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetworkExceptionDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkExceptionDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is left detached and the caller must add
    // it to a parent itself.
    return ViewDataBinding.<ActivityNetworkExceptionDirectionBinding>inflateInternal(inflater, R.layout.activity_network_exception_direction, null, false, component);
  }

  public static ActivityNetworkExceptionDirectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkExceptionDirectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is built for the view, so this cast holds only for
    // a view inflated from this same layout.
    return (ActivityNetworkExceptionDirectionBinding)bind(component, view, R.layout.activity_network_exception_direction);
  }
}
