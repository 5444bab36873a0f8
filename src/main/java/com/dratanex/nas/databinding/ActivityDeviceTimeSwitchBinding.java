/*
 * Declares the data-binding contract for activity_device_time_switch: typed access to three
 * BaseNewItemLayoutBinding items and the title bar, plus a bindable DeviceTimeSwitchViewModel
 * variable. The static inflate and bind methods delegate to ViewDataBinding, passing the layout id
 * so the library produces the concrete binding. The non-deprecated overloads supply
 * DataBindingUtil's default component. Subclasses must implement setVm, and getVm returns whatever
 * is stored in mVm, which stays null until set.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchViewModel;

public abstract class ActivityDeviceTimeSwitchBinding extends ViewDataBinding {
  @NonNull
  public final BaseNewItemLayoutBinding clReboot;

  @NonNull
  public final BaseNewItemLayoutBinding clShutDown;

  @NonNull
  public final BaseNewItemLayoutBinding clTimeSwitch;

  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @Bindable
  protected DeviceTimeSwitchViewModel mVm;

  /**
   * The constructor forwards the component, root and count of observed local fields to
   * ViewDataBinding, and stores the child bindings the subclass resolved.
   */
  protected ActivityDeviceTimeSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseNewItemLayoutBinding clReboot, BaseNewItemLayoutBinding clShutDown,
      BaseNewItemLayoutBinding clTimeSwitch, CustomTitleBarBinding customTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReboot = clReboot;
    this.clShutDown = clShutDown;
    this.clTimeSwitch = clTimeSwitch;
    this.customTitleBar = customTitleBar;
  }

  public abstract void setVm(@Nullable DeviceTimeSwitchViewModel vm);

  @Nullable
  public DeviceTimeSwitchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDeviceTimeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceTimeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id, attaches it to root only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ActivityDeviceTimeSwitchBinding>inflateInternal(inflater, R.layout.activity_device_time_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceTimeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceTimeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no parent, so the view is always inflated detached.
    return ViewDataBinding.<ActivityDeviceTimeSwitchBinding>inflateInternal(inflater, R.layout.activity_device_time_switch, null, false, component);
  }

  public static ActivityDeviceTimeSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceTimeSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind finds the binding for this layout id, and the cast narrows its general
    // return type to this class.
    return (ActivityDeviceTimeSwitchBinding)bind(component, view, R.layout.activity_device_time_switch);
  }
}
