/*
 * Abstract data-binding holder for the item_dlna_device layout, exposing an ImageView and a
 * TextView. Every inflate and bind overload ends up in ViewDataBinding's static helpers, passing
 * R.layout.item_dlna_device and a binding component, which is the default component when none is
 * given. The concrete object is built elsewhere from that layout id, so callers get the holder
 * type without naming the implementation class.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.R;

public abstract class ItemDlnaDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final TextView tvDeviceName;

  protected ItemDlnaDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGo, TextView tvDeviceName) {
    // _localFieldCount sets how many observable fields the base class tracks. The subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGo = ivGo;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ItemDlnaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() supplies the component, so this overload behaves like
    // the four-argument one with the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDlnaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and resolves the binding for its root through the
    // registered mappers. attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ItemDlnaDeviceBinding>inflateInternal(inflater, R.layout.item_dlna_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDlnaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDlnaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view stays detached.
    return ViewDataBinding.<ItemDlnaDeviceBinding>inflateInternal(inflater, R.layout.item_dlna_device, null, false, component);
  }

  public static ItemDlnaDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDlnaDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the layout id through the mappers. For this layout the mapper either
    // returns an ItemDlnaDeviceBindingImpl or throws when the root's tag is null or wrong, so the
    // cast holds whenever a value comes back.
    return (ItemDlnaDeviceBinding)bind(component, view, R.layout.item_dlna_device);
  }
}
