/*
 * Abstract data-binding holder for item_device_info: it exposes the arrow icon and two text views,
 * and carries a DeviceInfoItemBean as its bindable variable. The static inflate and bind overloads
 * go through ViewDataBinding helpers with the default or a given component. They cast the binding
 * object that data binding produces for this layout. Subclasses implement setVm, which stores the
 * bean and pushes its values into the views.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.device_setting.DeviceInfoItemBean;

public abstract class ItemDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  /**
   * Written by subclasses in setVm; getVm only reads it back and never triggers a rebind.
   */
  @Bindable
  protected DeviceInfoItemBean mVm;

  protected ItemDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGo, TextView tvMsg, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGo = ivGo;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  public abstract void setVm(@Nullable DeviceInfoItemBean vm);

  @Nullable
  public DeviceInfoItemBean getVm() {
    return mVm;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that data binding creates for
    // it, cast to this type.
    return ViewDataBinding.<ItemDeviceInfoBinding>inflateInternal(inflater, R.layout.item_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attaching form with a null root and no attachment, so the returned binding's
    // root is a detached view.
    return ViewDataBinding.<ItemDeviceInfoBinding>inflateInternal(inflater, R.layout.item_device_info, null, false, component);
  }

  public static ItemDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's protected static bind helper with this layout ID; the result is cast
    // to this abstract type.
    return (ItemDeviceInfoBinding)bind(component, view, R.layout.item_device_info);
  }
}
