/*
 * Holds the views of the device boot and shutdown time screen, one final field per view, plus the
 * observable view model mVm that the layout expressions read. The static inflate methods create
 * the tree from R.layout.activity_device_time_switch_setting, and the bind methods wrap a tree
 * that already exists. Both paths go through ViewDataBinding, which returns the concrete subclass
 * that implements setVm. Callers assign the view model with setVm after inflating, and getVm
 * returns null until then.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchViewModel;
import com.dratanex.widget.SwitchButton;

public abstract class ActivityDeviceTimeSwitchSettingBinding extends ViewDataBinding {
  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final ImageView ivBootRepeatArrow;

  @NonNull
  public final ImageView ivBootTimeArrow;

  @NonNull
  public final ImageView ivShutdownArrow;

  @NonNull
  public final ImageView ivShutdownRepeatArrow;

  @NonNull
  public final RelativeLayout rlBootRepeat;

  @NonNull
  public final RelativeLayout rlBootSwitch;

  @NonNull
  public final RelativeLayout rlBootTime;

  @NonNull
  public final RelativeLayout rlShutdownRepeat;

  /**
   * Declared as a LinearLayout, unlike the other rl fields, which are RelativeLayouts, so the cast
   * the subclass applies to this slot must stay LinearLayout.
   */
  @NonNull
  public final LinearLayout rlShutdownSwitch;

  @NonNull
  public final RelativeLayout rlShutdownTime;

  @NonNull
  public final SwitchButton sbtnBoot;

  @NonNull
  public final SwitchButton sbtnShutdown;

  @NonNull
  public final TextView tvBootRepeatTime;

  @NonNull
  public final TextView tvBootTime;

  @NonNull
  public final TextView tvShutdownRepeatTime;

  @NonNull
  public final TextView tvShutdownTime;

  /**
   * Marked Bindable so that notifyPropertyChanged for this property re-runs the expressions that
   * read it; it is written only through setVm.
   */
  @Bindable
  protected DeviceTimeSwitchViewModel mVm;

  /**
   * Stores the views the subclass has already looked up. _localFieldCount sizes the table of
   * observed fields that ViewDataBinding keeps for LiveData and observable registrations.
   */
  protected ActivityDeviceTimeSwitchSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTitleBarBinding customTitleBar, ImageView ivBootRepeatArrow,
      ImageView ivBootTimeArrow, ImageView ivShutdownArrow, ImageView ivShutdownRepeatArrow,
      RelativeLayout rlBootRepeat, RelativeLayout rlBootSwitch, RelativeLayout rlBootTime,
      RelativeLayout rlShutdownRepeat, LinearLayout rlShutdownSwitch, RelativeLayout rlShutdownTime,
      SwitchButton sbtnBoot, SwitchButton sbtnShutdown, TextView tvBootRepeatTime, TextView tvBootTime,
      TextView tvShutdownRepeatTime, TextView tvShutdownTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTitleBar = customTitleBar;
    this.ivBootRepeatArrow = ivBootRepeatArrow;
    this.ivBootTimeArrow = ivBootTimeArrow;
    this.ivShutdownArrow = ivShutdownArrow;
    this.ivShutdownRepeatArrow = ivShutdownRepeatArrow;
    this.rlBootRepeat = rlBootRepeat;
    this.rlBootSwitch = rlBootSwitch;
    this.rlBootTime = rlBootTime;
    this.rlShutdownRepeat = rlShutdownRepeat;
    this.rlShutdownSwitch = rlShutdownSwitch;
    this.rlShutdownTime = rlShutdownTime;
    this.sbtnBoot = sbtnBoot;
    this.sbtnShutdown = sbtnShutdown;
    this.tvBootRepeatTime = tvBootRepeatTime;
    this.tvBootTime = tvBootTime;
    this.tvShutdownRepeatTime = tvShutdownRepeatTime;
    this.tvShutdownTime = tvShutdownTime;
  }

  /**
   * The subclass implements this and also marks the binding dirty and schedules a rebind, so
   * assigning mVm directly would leave the views unrefreshed.
   */
  public abstract void setVm(@Nullable DeviceTimeSwitchViewModel vm);

  @Nullable
  public DeviceTimeSwitchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDeviceTimeSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceTimeSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding class registered for this layout id, so the object
    // returned is the implementing subclass rather than this abstract type.
    return ViewDataBinding.<ActivityDeviceTimeSwitchSettingBinding>inflateInternal(inflater, R.layout.activity_device_time_switch_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceTimeSwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceTimeSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params from the XML are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<ActivityDeviceTimeSwitchSettingBinding>inflateInternal(inflater, R.layout.activity_device_time_switch_setting, null, false, component);
  }

  public static ActivityDeviceTimeSwitchSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceTimeSwitchSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding built for this layout id over the given view, cast to this type.
    return (ActivityDeviceTimeSwitchSettingBinding)bind(component, view, R.layout.activity_device_time_switch_setting);
  }
}
