/*
 * Declares the one typed field of the device connect screen, which is the included title bar held
 * as its own binding, plus the static ways to create it. The inflate overloads inflate the layout
 * through the data binding library, and the bind overloads wrap an existing root view. Overloads
 * without a component argument use DataBindingUtil's default. The generated subclass supplies the
 * title bar binding to the constructor.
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
 * The binding of activity_device_connect: its custom_title_bar include, bound as a view binding.
 * The fragments go into the layout's nav_host_fragment, which needs no field.
 */
public abstract class ActivityDeviceConnectBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 0.
   */
  protected ActivityDeviceConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTitleBarBinding customTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTitleBar = customTitleBar;
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root, so root must then be non-null,
    // as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_connect, root,
        attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_connect, null,
        false, component);
  }

  /**
   * view must be the root of activity_device_connect.
   */
  public static ActivityDeviceConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, and the cast narrows its
    // ViewDataBinding result.
    return (ActivityDeviceConnectBinding)bind(component, view, R.layout.activity_device_connect);
  }
}
