/*
 * Declares the one typed field of the bind device guide fragment layout, its confirm Button, and
 * the static ways to create the binding. The inflate overloads inflate the layout through the data
 * binding library, and the bind overloads wrap an already inflated root. The overloads without a
 * component supply DataBindingUtil's default. The generated subclass looks up the button and
 * passes it to the constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed field for the confirm button of fragment_bind_device_guide, which counts down before it can
 * be pressed.
 */
public abstract class FragmentBindDeviceGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  protected FragmentBindDeviceGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static FragmentBindDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the subclass the library registered for this layout id. attachToRoot true also adds
    // the root to root, which must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bind_device_guide, root,
        attachToRoot, component);
  }

  @NonNull
  public static FragmentBindDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bind_device_guide, null,
        false, component);
  }

  /**
   * view must be the root of fragment_bind_device_guide.
   */
  public static FragmentBindDeviceGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindDeviceGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns ViewDataBinding, so the result is cast to this type.
    return (FragmentBindDeviceGuideBinding)bind(component, view,
        R.layout.fragment_bind_device_guide);
  }
}
